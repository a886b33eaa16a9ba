package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

/**
 * Stand-in for the WebObjects class EOEditingContext: the in-memory register of the objects of
 * one payment, with no database behind it.
 */
public class EOEditingContext {

	private final NSMutableArray objets = new NSMutableArray(0);

	public void insertObject(Object objet) {
		objets.addObject(objet);
	}

	public NSArray registeredObjects() {
		return objets;
	}

}
