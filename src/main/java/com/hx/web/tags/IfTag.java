/*
 * JSP tag that includes its body only when the expression attribute is exactly "1" or "true" in
 * any letter case; any other value, including null, skips the body.
 */
package com.hx.web.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class IfTag extends TagSupport {

	private static final long serialVersionUID = -319328061235379106L;
	private String expression;

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getExpression() {
		return expression;
	}
	
	public int doStartTag() throws JspException {
		if(null != expression && ("1".equals(expression) || "true".equalsIgnoreCase(expression))){
			return EVAL_BODY_INCLUDE;
		}
		return SKIP_BODY;
	}
			
	public void release() {
		this.expression = null;
		super.release();
	}
	
	public int doEndTag() throws JspException {
		// Clears the expression at the end of each tag so the instance carries no value into its
		// next use.
		this.release();
		return EVAL_PAGE;
	}
}
