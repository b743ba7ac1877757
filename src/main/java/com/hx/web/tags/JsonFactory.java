/*
 * Converts any object to a JSON string by choosing one BaseInvoker subclass for the value's type
 * and asking it for getJson. The array, collection and map invokers call back into toJson for each
 * element, so nesting recurses through this class. A null value is written as an empty JSON string
 * through StringInvoker.
 */
package com.hx.web.tags;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

class JsonFactory {
	private JsonFactory() {

	}

	public static JsonFactory newInstance() {
		return new JsonFactory();
	}

	public String toJson(Object param) {
		String json = "";
		if (param != null) {
			BaseInvoker invoker = null;
			// primitive arrays are recognised by their JVM type names
			String typeName = param.getClass().getName();
			// Tests run top to bottom and the first match wins; arrays of objects go to
			// ArrayInvoker, and anything unmatched falls back to BeanInvoker.
			if (param instanceof Number) {
				invoker = new NumberInvoker(param,this);
			}else if (param instanceof CharSequence) {
				invoker = new StringInvoker(param,this);
			}else if (param instanceof Collection) {
				invoker = new CollectionInvoker(param,this);
			} else if (param instanceof Map) {
				invoker = new MapInvoker(param,this);
			} else if (param instanceof Date) {
				invoker = new DateInvoker(param,this);
			} else if (param instanceof Boolean) {
				invoker = new BooleanInvoker(param,this);
			} else if (typeName.equals("[I")) {
				invoker = new IntegerArrayInvoker(param,this);
			} else if (typeName.equals("[Z")) {
				invoker = new BooleanArrayInvoker(param,this);
			}else if (typeName.equals("[S")) {
				invoker = new ShortArrayInvoker(param,this);
			} else if (typeName.equals("[J")) {
				invoker = new LongArrayInvoker(param,this);
			} else if (typeName.equals("[D")) {
				invoker = new DoubleArrayInvoker(param,this);
			} else if (typeName.equals("[F")) {
				invoker = new FloatArrayInvoker(param,this);
			} else if (typeName.equals("[B")) {
				invoker = new ByteArrayInvoker(param,this);
			}else if (typeName.startsWith("[L")) {
				invoker = new ArrayInvoker(param,this);
			} else {
				invoker = new BeanInvoker(param,this);
			}
			json = invoker.getJson();
		} else {
			json = new StringInvoker("",this).getJson();
		}
		return json;
	}
}
