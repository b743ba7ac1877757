/*
 * Custom JSP tag that looks up the object named by var in page scope, then request scope, then
 * application scope. It prints one property of that object as HTML-escaped text. A Map is read by
 * key; any other object is read through its JavaBeans read method. Nothing is printed when the
 * object or the property name is null.
 */
package com.hx.web.tags;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class BeanTag extends TagSupport {

	private static final long serialVersionUID = -319328061235379106L;

	
	private String var;
	private String property;
	
	public String getVar() {
		return var;
	}
	public void setVar(String var) {
		this.var = var;
	}
	public String getProperty() {
		return property;
	}
	public void setProperty(String property) {
		this.property = property;
	}
	
	public int doStartTag() throws JspException {
		
		Object value = pageContext.getAttribute(var);
		
		if(value==null){
			value = pageContext.getRequest().getAttribute(var);
		}
		if(value==null){
			value = pageContext.getServletContext().getAttribute(var);
		}
		
		
		if(value!=null && property!=null){
			if(value instanceof Map){
				Map map = (Map) value;
				display(map.get(property));
			}else{
					try{
						Class clazz = value.getClass();
						// This constructor throws when the class lacks a matching getter and
						// setter pair for the property. The error is printed and nothing is
						// written.
						PropertyDescriptor desc = new PropertyDescriptor(property, clazz);
						
						Method method = desc.getReadMethod();
						display(method.invoke(value));
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		
		return SKIP_BODY;
	}
	
	private void display(Object value){

		String text = "";
		
		// A Date prints in the JVM's locale format, and a null value prints as the text null.
		if(value instanceof Date){
			text = ((Date)value).toLocaleString();
		}else{
			text = value+"";
		}
		
		try{
			pageContext.getOut().print(escapeHtml(text));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Escapes the five HTML-special characters, so a<b becomes a&lt;b.
	 */
	private static String escapeHtml(String text){
		StringBuilder sb = new StringBuilder(text.length());
		for(int i=0;i<text.length();i++){
			char c = text.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	public void release(){
		var = null;
		property = null;
		super.release();
	}
	
	/**
	 * Clears the attributes after each use so that a reused instance starts empty.
	 */
	public int doEndTag() throws JspException { 
		release();
		return EVAL_PAGE;
	}
}
