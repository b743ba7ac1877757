/*
 * Checks that JsonTag reads the named request attribute and writes it as JSON that is then escaped
 * once more, for use inside a quoted string. Numbers and booleans stay bare, and null becomes an
 * empty string. Arrays and lists become JSON arrays, and a bean becomes an object built from its
 * getters.
 */
package com.hx.web.tags;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

public class JsonTagTest {

	public static class Item {
		public String getTitle() {
			return "a\\b";
		}

		/**
		 * This getter is absent from the expected output, so a getter that throws is left out
		 * rather than failing the tag.
		 */
		public String getBroken() {
			throw new IllegalStateException();
		}
	}

	@Test
	public void writesRequestAttributeAsEscapedJson() throws Exception {
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("text", "say \"hi\"\r\n");
		data.put("count", 3);
		data.put("ok", Boolean.TRUE);
		data.put("none", null);
		List<Object> list = new ArrayList<Object>();
		list.add("x");
		list.add(1.5);
		data.put("list", list);
		data.put("ints", new int[] { 1, 2 });
		data.put("item", new Item());

		MockPageContext page = new MockPageContext();
		page.getRequest().setAttribute("data", data);
		JsonTag tag = new JsonTag();
		tag.setPageContext(page);
		tag.setValue("data");
		tag.doStartTag();

		// Each JSON quote shows here as \" and each JSON backslash as \\. The title a\b is "a\\b"
		// in JSON and \"a\\\\b\" here, and CR LF becomes \r\n before the second escaping.
		String expected = "{\\\"text\\\":\\\"say \\\\\\\"hi\\\\\\\"\\\\r\\\\n\\\",\\\"count\\\":3,\\\"ok\\\":true,"
				+ "\\\"none\\\":\\\"\\\",\\\"list\\\":[\\\"x\\\",1.5],\\\"ints\\\":[1,2],\\\"item\\\":{\\\"title\\\":\\\"a\\\\\\\\b\\\"}}";
		assertEquals(expected, ((MockHttpServletResponse) page.getResponse()).getContentAsString());
	}
}
