/*
 * Contract used by the request dispatcher. process receives the servlet objects, setParameter
 * receives each request value in turn, and exec matches the default method name.
 */
package com.telmelia.mvc.module;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface ActionInterface {
	/**
	 * 操作逻辑处理
	 * @param application
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	 void process(ServletContext application, HttpServletRequest request, HttpServletResponse response) throws Exception;

	 String getParameter(String param);
	 void setParameter(String param, String value);
	 
	 void exec();
}
