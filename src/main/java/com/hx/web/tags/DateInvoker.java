/*
 * Writes a Date as a JSON string holding its locale-dependent text, quoted through the base format
 * method.
 */
package com.hx.web.tags;

import java.util.Date;

class DateInvoker extends BaseInvoker {

	public DateInvoker(Object value,JsonFactory jsonFactory) {
		super(value,jsonFactory);
	}

	
	public String getJson() {
		 Date value =(Date) super.getValue();
		return super.format(value.toLocaleString());
	}

}
