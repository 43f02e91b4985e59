/*
 * Keeps the Gson it was built with in owner and declares nothing else besides implementing Marker.
 */
package com;

import com.google.gson.Gson;

class ListenerBinding implements Marker {
    final Gson owner;
	
    ListenerBinding(Gson g) {
        super();
        this.owner = g;
    }
}
