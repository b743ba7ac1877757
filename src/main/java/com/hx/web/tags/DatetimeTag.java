/*
 * Custom JSP tag that prints var formatted with the SimpleDateFormat pattern when var is a Date,
 * and prints nothing for any other value. Both fields are cleared after a normal run. A null or
 * invalid pattern throws inside the try block, so nothing is printed.
 */
package com.hx.web.tags;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class DatetimeTag extends TagSupport {
	private static final long serialVersionUID = 8292160323881451377L;
	
	private Object var;
	private String pattern;
	
	
	public void setVar(Object var) {
		this.var = var;
	}

	
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public int doStartTag() throws JspException {
		JspWriter out = pageContext.getOut();
		
		try{
			if(var!=null){
				if(var instanceof Date){
					Date dt = (Date)var;
					SimpleDateFormat format = new SimpleDateFormat(pattern);
					out.print(format.format(dt));
					out.flush();
				}
			}
			
			var = null;
			pattern = null;
		}catch(Exception e){
			
		}
		
		return SKIP_BODY;
	}
}
