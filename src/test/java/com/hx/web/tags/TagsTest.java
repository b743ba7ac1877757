/*
 * Runs the page tags against mock pages whose context path is /app and compares what they write.
 * Every run in a test writes to the same response, so each expected string holds the output of all
 * runs so far. A tag run more than once shows which attributes it keeps between runs.
 */
package com.hx.web.tags;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class TagsTest {

	public static class Item {
		private String title = "a<b";

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	private MockPageContext page = page();

	static MockPageContext page() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setContextPath("/app");
		return new MockPageContext(new MockServletContext(), request, new MockHttpServletResponse());
	}

	/**
	 * Calls start and then end, as the container does for a tag without a body. It returns all the
	 * response content written so far.
	 */
	String run(TagSupport tag) throws Exception {
		tag.setPageContext(page);
		tag.doStartTag();
		tag.doEndTag();
		return ((MockHttpServletResponse) page.getResponse()).getContentAsString();
	}

	@Test
	public void linkTagsPutHrefAndSrcUnderContextPath() throws Exception {
		CssLinkTag css = new CssLinkTag();
		css.setHref("css\\a.css");
		css.setCharset("UTF-8");
		run(css);
		// The expected text shows each run clearing href and charset. The second link has no
		// charset, and the third run, with nothing set again, falls back to /app/. A backslash
		// becomes a slash, and a doubled leading slash becomes one.
		css.setHref("//b.css");
		run(css);
		String out = run(css);
		assertEquals("<link rel=\"stylesheet\" type=\"text/css\" href=\"/app/css/a.css\" charset=\"UTF-8\" />"
				+ "<link rel=\"stylesheet\" type=\"text/css\" href=\"/app/b.css\" />"
				+ "<link rel=\"stylesheet\" type=\"text/css\" href=\"/app/\" />", out);

		page = page();
		JavaScriptTag script = new JavaScriptTag();
		script.setSrc("js\\\\a.js");
		script.setLanguage("javascript");
		run(script);
		out = run(script);
		assertEquals("<script type=\"text/javascript\" src=\"/app/js/a.js\" language=\"javascript\"></script>"
				+ "<script type=\"text/javascript\" src=\"/app/\"></script>", out);
	}

	@Test
	public void furlWritesActionLinks() throws Exception {
		FUrlTag furl = new FUrlTag();
		furl.setPath("demo");
		furl.setMethod("list");
		run(furl);
		furl.setPath("/demo");
		// The text null counts as no method, so the second link, /app/demo.hxf, has no @ part.
		furl.setMethod("null");
		assertEquals("/app/demo@list.hxf/app/demo.hxf", run(furl));
	}

	@Test
	public void ifShowsBodyOnlyForOneOrTrue() throws Exception {
		// IfTag needs no page context here. 1 and TRUE show the body, while yes skips it.
		IfTag tag = new IfTag();
		tag.setExpression("1");
		assertEquals(Tag.EVAL_BODY_INCLUDE, tag.doStartTag());
		tag.setExpression("TRUE");
		assertEquals(Tag.EVAL_BODY_INCLUDE, tag.doStartTag());
		tag.setExpression("yes");
		assertEquals(Tag.SKIP_BODY, tag.doStartTag());
	}

	/**
	 * Drives the tag the way the container does. The body runs once after a start that does not
	 * skip, then again each time doAfterBody asks for it, and the row attribute is read on every
	 * pass.
	 */
	String iterate(Object list) throws Exception {
		IteratorTag tag = new IteratorTag();
		tag.setPageContext(page);
		tag.setList(list);
		tag.setVar("row");
		String seen = "";
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				seen += page.getAttribute("row");
			} while (tag.doAfterBody() == TagSupport.EVAL_BODY_AGAIN);
		}
		tag.doEndTag();
		return seen;
	}

	@Test
	public void iteratorExposesListElementsAndMapValues() throws Exception {
		assertEquals("ab", iterate(Arrays.asList("a", "b")));
		Map<String, Integer> map = new LinkedHashMap<String, Integer>();
		map.put("x", 1);
		map.put("y", 2);
		// For a map, the values are exposed in the map's order, not the keys.
		assertEquals("12", iterate(map));
		// A value that is neither a list nor a map gives no pass at all.
		assertEquals("", iterate("not a list"));
	}

	String bean(String var, String property) throws Exception {
		BeanTag tag = new BeanTag();
		tag.setVar(var);
		tag.setProperty(property);
		return run(tag);
	}

	@Test
	public void beanPrintsEscapedPropertyOfMapOrBean() throws Exception {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("note", "Tea & \"cake\" 'x' >");
		page.getRequest().setAttribute("map", map);
		// The map sits in request scope and the bean in page scope; both are found by name.
		page.setAttribute("item", new Item());
		assertEquals("Tea &amp; &quot;cake&quot; &#39;x&#39; &gt;", bean("map", "note"));
		assertEquals("Tea &amp; &quot;cake&quot; &#39;x&#39; &gt;a&lt;b", bean("item", "title"));
		// The output keeps growing. A missing map key prints null, while a missing variable, on
		// the next line, adds nothing.
		assertEquals("Tea &amp; &quot;cake&quot; &#39;x&#39; &gt;a&lt;bnull", bean("map", "other"));
		assertEquals("Tea &amp; &quot;cake&quot; &#39;x&#39; &gt;a&lt;bnull", bean("missing", "note"));
	}

	@Test
	public void datetimeFormatsDatesOnly() throws Exception {
		DatetimeTag tag = new DatetimeTag();
		tag.setVar(new SimpleDateFormat("yyyy-MM-dd").parse("2020-05-01"));
		tag.setPattern("yyyy");
		run(tag);
		// A string is not formatted: the second run adds nothing, so only 2020 from the Date
		// remains.
		tag.setVar("2021");
		tag.setPattern("yyyy");
		assertEquals("2020", run(tag));
	}
}
