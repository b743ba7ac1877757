/*
 * JSP loop tag that exposes each element of a Collection, or each value of a Map, as a page
 * attribute named by var and evaluates its body once per element. doStartTag builds the iterator
 * and exposes the first element, doAfterBody advances it, and doEndTag clears all state. Any other
 * list type, or null, skips the body.
 */
package com.hx.web.tags;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class IteratorTag extends TagSupport {

	private static final long serialVersionUID = 308691219644572545L;
	private Object list = null;
	private String var = null;

	/**
	 * Shared by doStartTag and doAfterBody; map is set only for Map input, so each key drawn from
	 * the iterator is looked up to its value before being exposed.
	 */
	private Iterator it = null;
	private Map map = null;

	public void setList(Object list) {
		this.list = list;
	}

	public void setVar(String var) {
		this.var = var;
	}

	@SuppressWarnings("unchecked")
	public int doStartTag() throws JspException {
		if (this.list != null) {
			if (list instanceof Map) {
				this.map = (Map) list;
				// iterate over the keys; each key is resolved to its value below
				this.it = this.map.keySet().iterator();
			}
			if (list instanceof Collection) {
				this.it = ((Collection) list).iterator();
			}

		}
		if (this.it != null) {
			if (it.hasNext()) {
				Object obj = it.next();
				if (null != map) {
					obj = map.get(obj);
				}
				pageContext.setAttribute(var, obj);

				return EVAL_BODY_INCLUDE;
			} else {
				return SKIP_BODY;
			}
		} else {
			return SKIP_BODY;
		}
	}

	public int doAfterBody() throws JspException {
		if (this.it != null) {
			if (it.hasNext()) {
				Object obj = it.next();
				if (null != map) {
					obj = map.get(obj);
				}
				pageContext.setAttribute(var, obj);

				return EVAL_BODY_AGAIN;
			} else {
				return SKIP_BODY;
			}
		} else {
			return SKIP_BODY;
		}
	}

	public int doEndTag() throws JspException {
		list = null;
		var = null;

		it = null;
		map = null;
		return EVAL_PAGE;
	}
}
