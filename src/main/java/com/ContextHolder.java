/*
 * Wraps a Gson instance so it can serve as a DeserializationContext.
 */
package com;

import com.google.gson.Gson;

class ContextHolder implements DeserializationContext {
	ContextHolder(Gson context) {
		this.context = context;
	}
	final Gson context;
}
