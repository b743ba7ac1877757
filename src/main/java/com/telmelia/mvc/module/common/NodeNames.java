package com.telmelia.mvc.module.common;

/**
 * Constants for the configuration's element and attribute names, the ok and error outcomes, the
 * dispatcher and redirect forward types, and the default method name.
 */
public interface NodeNames {

	String ACTION = "action";
	String ACTIONS = "actions";
	
	String CLASS = "class";
	String NAME = "name";
	String PATH = "path";
	String METHOD = "method";
	String ADDR = "addr";
	String TYPE = "type";
	
	interface BACKVALUE {
		String ERROR = "error";
		String OK = "ok";
	}
	
	interface TYPES {
		String REDIRECT = "redirect";
		String DISPATCHER = "dispatcher";
	}
	
	interface DEFAULT {
		String EXEC = "exec";
	}
}
