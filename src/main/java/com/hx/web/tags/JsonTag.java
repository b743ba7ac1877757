/*
 * JSP tag that looks up the attribute named by value in page, request, session and application
 * scope, in that order, and keeps the first non-null hit. It converts that object to JSON with
 * JsonFactory and writes it escaped for use inside a quoted script string. Nothing is written when
 * no scope holds the name.
 */
package com.hx.web.tags;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class JsonTag extends TagSupport {

	private static final long serialVersionUID = -319328061235379106L;
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int doStartTag() throws JspException {
		Object param = pageContext.getAttribute(value);
		if (param == null) {
			param = pageContext.getRequest().getAttribute(value);
		}
		if (param == null) {
			// getSession() creates a session if none exists yet.
			param = ((HttpServletRequest) pageContext.getRequest())
					.getSession().getAttribute(value);
		}
		if (param == null) {
			param = pageContext.getServletContext().getAttribute(value);
		}
		if (param != null) {
			String json = JsonFactory.newInstance().toJson(param);
			json = json == null ? "" : json;
			json = convert(json);
			display(json);
		}
		return SKIP_BODY;
	}

	/**
	 * Escapes quotes so the output can sit inside a quoted script string, e.g. {"a":1} becomes
	 * {\"a\":1}. Backslashes are doubled first, so the JSON escapes survive the script string.
	 */
	private String convert(String json) {
		json = json.replace("\\", "\\\\");
		json = json.replace("'", "\\'");
		json = json.replace("\"", "\\\"");
		// Each raw CR or LF becomes two backslashes and a letter, so inside the script string it
		// reads as a literal backslash-r or backslash-n escape.
		json = json.replace("\r", "\\\\r");
		json = json.replace("\n", "\\\\n");
		return json;
	}

	private void display(Object message) {
		try {
			JspWriter writer = pageContext.getOut();
			writer.print(message);
		} catch (Exception e) {
			// Write errors are printed and otherwise ignored.
			e.printStackTrace();
		}
	}

	public void release() {
		this.value = null;
		super.release();
	}

	public int doEndTag() throws JspException {
		this.release();
		return EVAL_PAGE;
	}
}
