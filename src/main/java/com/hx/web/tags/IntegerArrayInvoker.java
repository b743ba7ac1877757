package com.hx.web.tags;

/**
 * Writes an int array as a JSON array, passing each element through the factory; an empty array
 * gives "[]".
 */
class IntegerArrayInvoker extends BaseInvoker {
	public IntegerArrayInvoker(Object value,JsonFactory jsonFactory) {
		super(value,jsonFactory);
	}
	@Override
	public String getJson() {
		int[] value = (int[]) super.getValue();
		StringBuilder buffer = new StringBuilder();
		buffer.append("[");
		for (int i : value) {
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
