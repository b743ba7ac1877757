/*
 * Custom JSP tag that prints the request's context path and flushes the writer. The path is an
 * empty string at the root context and, for example, /app otherwise. Output errors are swallowed.
 */
package com.hx.web.tags;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class BaseTag extends TagSupport {
	private static final long serialVersionUID = 164988151592034634L;
	
	
	public int doStartTag() throws JspException {
		JspWriter out = pageContext.getOut();
		
		try{
			HttpServletRequest request = (HttpServletRequest)this.pageContext.getRequest();
			String path = request.getContextPath();
			out.print(path);
			out.flush();
		}catch(Exception e){
			
		}
		
		return SKIP_BODY;
	}
}
