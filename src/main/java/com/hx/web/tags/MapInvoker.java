package com.hx.web.tags;

import java.util.Iterator;
import java.util.Map;

class MapInvoker extends BaseInvoker {
	public MapInvoker(Object value,JsonFactory jsonFactory) {
		super(value,jsonFactory);
	}
	@Override
	public String getJson() {
		Map map = (Map) getValue();
		Iterator it = map.keySet().iterator();
		int i = 0;
		StringBuilder json = new StringBuilder();
		json.append("{");
		while (it.hasNext()) {
			if (i > 0) {
				json.append(",");
			}
			Object key = it.next();
			// Keys are written as JSON strings of their toString, values through the factory; an
			// empty map gives "{}".
			json.append(format(key) + ":" + jsonFactory.toJson(map.get(key)));
			i++;
		}
		json.append("}");
		return json.toString();
	}
}
