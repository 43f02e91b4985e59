package com;

class ListenerBinding implements EmptyMarker {
    final Gson owner;
	
    ListenerBinding(Gson g) {
        super();
        this.owner = g;
    }
}
