package com.hx.web.tags;

/**
 * Writes a short array as a JSON array, passing each element through the factory; an empty array
 * gives "[]".
 */
class ShortArrayInvoker extends BaseInvoker {
	public ShortArrayInvoker(Object value,JsonFactory jsonFactory) {
		super(value,jsonFactory);
	}
	@Override
	public String getJson() {
		short[] value = (short[]) super.getValue();
		StringBuilder buffer = new StringBuilder();
		buffer.append("[");
		for (short i : value) {
			// anything beyond the opening bracket means an element was already written
			if (buffer.length() > 1) {
				buffer.append(",");
			}
			buffer.append(jsonFactory.toJson(i));
		}
		buffer.append("]");
		return buffer.toString();
	}
}
