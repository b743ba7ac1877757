/*
 * Custom JSP tag that writes a script element loading the context path plus /hx-service/support,
 * then skips any body. Failures while writing are swallowed.
 */
package com.hx.web.tags;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class AjaxTag extends TagSupport {
	private static final long serialVersionUID = -3031249290659977246L;

	private String simple ;
	private String jquery;
	
	public void setJquery(String jquery) {
		this.jquery = jquery;
	}

	public int doStartTag() throws JspException {
		JspWriter out = pageContext.getOut();
		
		try{
			HttpServletRequest request = (HttpServletRequest)this.pageContext.getRequest();
			String path = request.getContextPath();
			path=path+"/hx-service/support";
			// The jquery attribute is compared case-insensitively. For context /app and
			// jquery="TRUE", the src is /app/hx-service/support?jquery=true.
			if(this.jquery!=null && this.jquery.equalsIgnoreCase("true")){path=path+"?jquery=true";}
			StringBuilder build = new StringBuilder("");
			build.append("<script language=\"javascript\"");
			build.append(" type=\"text/javascript\"");
			build.append(" src=\"");
			build.append(path);
			build.append("\">");
			build.append("</script>");
			out.print(build.toString());
		}catch(Exception e){
			
		}
		
		this.simple = null;
		
		return SKIP_BODY;
	}
}
