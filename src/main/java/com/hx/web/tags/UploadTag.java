/*
 * Writes a script tag and a stylesheet link, both served from the FlashUploadService path under
 * the request's context path and told apart only by the ?.up-js and ?.up-css query strings; write
 * errors are ignored and the tag has no body.
 */
package com.hx.web.tags;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class UploadTag extends TagSupport {
	
	private static final long serialVersionUID = -3031249290659977246L;
	
	public UploadTag() {
		
	}
	public int doStartTag() throws JspException {
		JspWriter out = pageContext.getOut();
		try {
			String path = ((HttpServletRequest) pageContext.getRequest())
					.getContextPath() + "/hxupload/FlashUploadService";
			out.println("<script language=\"javascript\" type=\"text/javascript\" src=\""+path+"?.up-js\"></script>");
			out.print("<link rel=\"stylesheet\" type=\"text/css\" href=\""+path+"?.up-css\" />");
		} catch (Exception e) {
		}
		return SKIP_BODY;
	}
}
