/*
 * Plain holder for one configured action, filled through its setters with no checks. getMethods
 * hands back the stored map itself, keyed by method name, and returns null until setMethods runs.
 */
package com.telmelia.mvc.module.util;

import java.util.Map;

/**
 * One action of the config: its path, its class and its method entries keyed by name.
 */
public class ActionBean {

	private String path;
	private String actionClass;
	private Map<String, MethodBean> methods;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getActionClass() {
		return actionClass;
	}

	public void setActionClass(String actionClass) {
		this.actionClass = actionClass;
	}

	public Map<String, MethodBean> getMethods() {
		return methods;
	}

	public void setMethods(Map<String, MethodBean> methods) {
		this.methods = methods;
	}
}
