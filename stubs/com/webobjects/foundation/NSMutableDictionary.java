package com.webobjects.foundation;

/**
 * Stand-in for the WebObjects class NSMutableDictionary: the dictionary that can be filled, with
 * only the members that this project calls.
 */
public class NSMutableDictionary extends NSDictionary {

	public void setObjectForKey(Object objet, Object cle) {
		// Stores null keys or values; WebObjects throws instead.
		valeurs.put(cle, objet);
	}

}
