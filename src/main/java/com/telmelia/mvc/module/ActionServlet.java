/*
 * Front controller for the requests it is mapped to: each one goes, with the servlet context and
 * the encoding init-parameter, to a new RequestParser. Any exception comes back out as a
 * ServletException with the original as its cause.
 */
package com.telmelia.mvc.module;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Front controller: every request it is mapped to (e.g. *.hxf) goes through a new RequestParser,
 * with the encoding init-parameter.
 */
public class ActionServlet extends HttpServlet {

	private static final long serialVersionUID = 5203741496287764211L;

	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			// All the handling happens while the parser is built; the object itself is not kept.
			new RequestParser(request, response, getServletContext(), getInitParameter("encoding"));
		} catch (Exception e) {
			throw new ServletException(e);
		}
	}
}
