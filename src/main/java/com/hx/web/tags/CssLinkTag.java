package com.hx.web.tags;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Custom JSP tag that writes a stylesheet link for href, resolved against the context path, adding
 * charset and lang attributes only when they are set. On success the fields are cleared so a
 * reused instance starts blank. Write errors are swallowed.
 */
public class CssLinkTag extends TagSupport {
	private static final long serialVersionUID = 8292160323881451377L;
	
	private String href;
	private String lang;
	private String charset;
	
	
	public void setHref(String href) {
		this.href = href;
	}

	
	public void setLang(String lang) {
		this.lang = lang;
	}

	
	public void setCharset(String charset) {
		this.charset = charset;
	}

	
	public int doStartTag() throws JspException {
		JspWriter out = pageContext.getOut();
		
		try{
			if(href==null) href="";
			// Backslashes become slashes and a leading slash is added if missing. With context
			// /app, href css\site.css becomes /app/css/site.css.
			href = href.replace("\\", "/");
			
			if(!href.startsWith("/")){
				href = "/"+href;
			}
			
			HttpServletRequest request = (HttpServletRequest)this.pageContext.getRequest();
			String path = request.getContextPath();
			href = path+href;
			// Collapses a doubled slash, such as one left by an href that already began with //.
			href = href.replace("//", "/");
			
			StringBuilder build = new StringBuilder("");
			
			build.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"");
			build.append(href);
			build.append("\"");
			
			if(charset!=null){
				build.append(" charset=\"");
				build.append(charset);
				build.append("\"");
			}
			
			if(lang!=null){
				build.append(" lang=\"");
				build.append(lang);
				build.append("\"");
			}
			
			build.append(" />");
			
			out.print(build.toString());
			
			href = null;
			charset = null;
			lang = null;
		}catch(Exception e){
			
		}
		
		return SKIP_BODY;
	}
}
