/*
 * Turns a character sequence into JSON through BaseInvoker's shared format helper.
 */
package com.hx.web.tags;

class StringInvoker extends BaseInvoker {
	public StringInvoker(Object value,JsonFactory jsonFactory) {
		super(value,jsonFactory);
	}
	@Override
	public String getJson() {
		return super.format(super.getValue());
	}
}
