/*
 * Writes a script element whose src is the given path prefixed with the request's context path;
 * the tag has no body.
 */
package com.hx.web.tags;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class JavaScriptTag extends TagSupport {
	
	private static final long serialVersionUID = -111392390002746705L;
	private String src;
	private String language;
	private String charset;
	
	public void setSrc(String src) {
		this.src = src;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
	
	public void setCharset(String charset){
		this.charset = charset;
	}

	public int doStartTag() throws JspException {
		JspWriter out = pageContext.getOut();
		// Any write error is swallowed and the tag still skips its body.
		try {
			if(null == this.src){
				this.src = "";
			}
			// Normalises the path, e.g. with context path /app, src "js\a.js" becomes /js/a.js and
			// then /app/js/a.js; the later // replacement collapses doubled slashes left in the
			// joined path.
			this.src = this.src.replace("\\", "/");
			if (!this.src.startsWith("/")) {
				this.src = "/" + this.src;
			}
			this.src = ((HttpServletRequest) pageContext.getRequest())
					.getContextPath() + this.src;
			this.src = this.src.replace("//", "/");
			out.print("<script type=\"text/javascript\" " + "src=\"" + this.src
					+ "\"");
			if(null != this.charset){
				out.print(" charset=\""+this.charset+"\"");
			}
			if (null != this.language) {
				out.print(" language=\"" + this.language + "\"");
			}
			out.print("></script>");
			// Attributes are cleared after writing so a reused instance starts without them.
			this.src = null;
			this.charset = null;
			this.language = null;
		} catch (Exception e) {
		}
		return TagSupport.SKIP_BODY;
	}
}
