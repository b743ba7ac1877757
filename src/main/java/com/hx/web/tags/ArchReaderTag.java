/*
 * Custom JSP tag that writes a script element whose src is the context path plus
 * /hxupload/FlashUploadService with a fixed query, then skips any body. Write errors are
 * swallowed.
 */
package com.hx.web.tags;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class ArchReaderTag extends TagSupport {
	private static final long serialVersionUID = -3031249290659977246L;
	
	public int doStartTag() throws JspException {
		JspWriter out = pageContext.getOut();
		
		try{
			HttpServletRequest request = (HttpServletRequest)this.pageContext.getRequest();
			String path = request.getContextPath();
			path=path+"/hxupload/FlashUploadService";
			StringBuilder build = new StringBuilder("");
			build.append("<script");
			build.append(" language=\"javascript\"");
			build.append(" type=\"text/javascript\"");
			build.append(" src=");
			build.append("\"");
			build.append(path);
			// For context /app the src becomes /app/hxupload/FlashUploadService?.r-js.
			build.append("?.r-js");
			build.append("\"");
			build.append(">");
			build.append("</script>");
			out.print(build.toString());
		}catch(Exception e){
			
		}
		
		return SKIP_BODY;
	}
}
