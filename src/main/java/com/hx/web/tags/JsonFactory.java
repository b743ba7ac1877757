package com.hx.web.tags;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Picks a serializer by runtime type; the checks run in order, so the first match wins.
 */
class JsonFactory {
	private JsonFactory() {

	}

	public static JsonFactory newInstance() {
		return new JsonFactory();
	}

	public String toJson(Object param) {
		String json = "";
		if (param != null) {
			BaseInvoker json2 = null;
			// primitive arrays are recognised by their JVM type names
			String typeName = param.getClass().getName();
			if (param instanceof Number) {
				json2 = new NumberInvoker(param,this);
			}else if (param instanceof CharSequence) {
				json2 = new StringInvoker(param,this);
			}else if (param instanceof Collection) {
				json2 = new CollectionInvoker(param,this);
			} else if (param instanceof Map) {
				json2 = new MapInvoker(param,this);
			} else if (param instanceof Date) {
				json2 = new DateInvoker(param,this);
			} else if (param instanceof Boolean) {
				json2 = new BooleanInvoker(param,this);
			} else if (typeName.equals("[I")) {
				json2 = new IntegerArrayInvoker(param,this);
			} else if (typeName.equals("[Z")) {
				json2 = new BooleanArrayInvoker(param,this);
			}else if (typeName.equals("[S")) {
				json2 = new ShortArrayInvoker(param,this);
			} else if (typeName.equals("[J")) {
				json2 = new LongArrayInvoker(param,this);
			} else if (typeName.equals("[D")) {
				json2 = new DoubleArrayInvoker(param,this);
			} else if (typeName.equals("[F")) {
				json2 = new FloatArrayInvoker(param,this);
			} else if (typeName.equals("[B")) {
				json2 = new ByteArrayInvoker(param,this);
			}else if (typeName.startsWith("[L")) {
				json2 = new ArrayInvoker(param,this);
			} else {
				json2 = new BeanInvoker(param,this);
			}
			json = json2.getJson();
		} else {
			// A null argument is written the same way as an empty string.
			json = new StringInvoker("",this).getJson();
		}
		return json;
	}
}
