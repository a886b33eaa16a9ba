package com.webobjects.foundation;

/**
 * Stand-in for the WebObjects class NSMutableArray: the array that can be filled, with only the
 * members that this project calls.
 */
public class NSMutableArray extends NSArray {

	public NSMutableArray(int capacite) {
		super(capacite);
	}

	public void addObject(Object objet) {
		// Accepts null, unlike WebObjects, which throws.
		objets.add(objet);
	}

}
