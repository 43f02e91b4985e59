package com;

class ContextHolder implements ExclusionMarker {
	ContextHolder(Gson context) {
		this.context = context;
	}
	final Gson context;
}
