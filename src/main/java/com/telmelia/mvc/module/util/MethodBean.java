/*
 * Plain holder for one method entry of an action. Its three strings are stored as given, with no
 * checks, and stay null until set.
 */
package com.telmelia.mvc.module.util;

/**
 * One method entry of an action: its name, the forward type and the address to go to.
 */
public class MethodBean {

	private String name;
	private String type;
	private String addr;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}
}
