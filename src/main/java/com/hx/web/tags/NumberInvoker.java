/*
 * Writes a Number as JSON by its toString text, e.g. Integer 42 gives 42.
 */
package com.hx.web.tags;

class NumberInvoker extends BaseInvoker {
	public NumberInvoker(Object value,JsonFactory jsonFactory) {
		super(value,jsonFactory);
	}
	@Override
	public String getJson() {
		return super.getValue()+"";
	}
}
