package com.webobjects.foundation;

import java.util.ArrayList;

/**
 * Stand-in for the WebObjects class NSArray: an array over an ArrayList, with only the members
 * that this project calls.
 */
public class NSArray {

	protected final ArrayList<Object> objets;

	protected NSArray(int capacite) {
		objets = new ArrayList<Object>(capacite);
	}

	public int count() {
		return objets.size();
	}

	public Object objectAtIndex(int index) {
		return objets.get(index);
	}

}
