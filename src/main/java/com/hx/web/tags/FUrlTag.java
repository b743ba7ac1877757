package com.hx.web.tags;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class FUrlTag extends TagSupport {
	private static final long serialVersionUID = 8292160323881451377L;
	
	private String path;
	private String method;
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public void setMethod(String method) {
		this.method = method;
	}
	
	public String getMethod() {
		return this.method;
	}

	public String getPath() {
		return this.path;
	}

	public int doStartTag() throws JspException {
		JspWriter out = pageContext.getOut();
		
		try{
			// path is required; a null path throws, is caught, and nothing is printed.
			if(!path.startsWith("/")){
				path = "/"+path;
			}
			
			if(method==null) {
				method = "";
			}else	if(method.trim().length()<1){
				method = "";
			}else if(method.trim().equalsIgnoreCase("null")){
				method = "";
			}
			
			String link = ((HttpServletRequest)this.pageContext.getRequest()).getContextPath()+path+"@"+method+".hxf";
			
			if("".equals(method)){
				link = ((HttpServletRequest)this.pageContext.getRequest()).getContextPath()+path+".hxf";
			}
			
			out.print(link);
			out.flush();
			path = null;
			method = null;
		}catch(Exception e){
			
		}
		
		return SKIP_BODY;
	}
}
