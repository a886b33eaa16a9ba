package com.webobjects.foundation;

import java.util.HashMap;

/**
 * Stand-in for the WebObjects class NSDictionary: a dictionary over a HashMap, with only the
 * members that this project calls.
 */
public class NSDictionary {

	protected final HashMap<Object, Object> valeurs = new HashMap<Object, Object>();

	public Object objectForKey(Object cle) {
		return valeurs.get(cle);
	}

	public NSArray allKeys() {
		NSMutableArray cles = new NSMutableArray(valeurs.size());
		for (Object cle : valeurs.keySet()) {
			cles.addObject(cle);
		}
		return cles;
	}

}
