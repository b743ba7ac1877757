/*
 * Base class for request actions. A caller passes in the servlet context, request and response
 * through process and feeds request values in through setParameter. The action then reads them
 * back through getParameter or getParameters from one shared map of names to values.
 */
package com.hx.mvc;

import com.telmelia.mvc.module.ActionInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class Action implements ActionInterface {
	protected ServletContext application;
	protected HttpServletRequest request;
	protected HttpServletResponse response;
	
	
	/**
	 * Each name maps to its values in the order they were set. A name appears only after its first
	 * value is set, so no list is ever empty.
	 */
	private Map<String,List<String>> params = new HashMap<String,List<String>>();
	
	public Action(){
		
	}
	
	public void process(ServletContext application, HttpServletRequest request, HttpServletResponse response) throws Exception {
		this.application = application;
		this.request = request;
		this.response = response;
	}
	
	
	public void exec(){}

	public String getParameter(String name){
		List<String> tmp = params.get(name);
		// Returns null for an unknown name, otherwise the first value set: after
		// setParameter("a","1") and setParameter("a","2") it returns "1".
		return tmp==null?null:tmp.get(0);
	}
	
	public String[] getParameters(String name){
		List<String> tmp = params.get(name);
		if( tmp != null ) {
			String[] arr = new String[tmp.size()];
			tmp.toArray(arr);
			return arr;
		}
		return null;
	}
	
	public void setParameter(String key, String value) {
		List<String> tmp = params.get(key);
		
		if( tmp == null ) params.put(key, tmp = new ArrayList<String>());
		
		tmp.add(value);
	}
}
