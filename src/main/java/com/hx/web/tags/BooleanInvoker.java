package com.hx.web.tags;

/**
 * Writes a Boolean as the JSON literal true or false. A null value throws NullPointerException on
 * unboxing.
 */
class BooleanInvoker extends BaseInvoker {

	public BooleanInvoker(Object value,JsonFactory jsonFactory) {
		super(value,jsonFactory);
	}

	
	public String getJson() {
		boolean value =(Boolean) super.getValue();
		return value?"true":"false";
	}

}
