/*
 * Base of the JSON writers: it keeps the value to write and the factory that subclasses use for
 * nested values, and gives them format to quote strings.
 */
package com.hx.web.tags;

/**
 * Base of the JSON serialisers: holds the value and the factory that serialises nested values.
 */
abstract class BaseInvoker {

	private Object value;
	protected JsonFactory jsonFactory;

	public BaseInvoker(Object value,JsonFactory jsonFactory) {
		this.value = value;
		this.jsonFactory = jsonFactory;
	}

	public Object getValue() {
		return value;
	}

	public abstract String getJson();

	/**
	 * Writes the text as a JSON string: quoted, with backslashes and double quotes escaped. Line
	 * breaks are left to JsonTag.
	 */
	protected String format(Object text) {
		// Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
		// are not doubled again: the text a\"b gives "a\\\"b".
		return "\"" + String.valueOf(text).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
