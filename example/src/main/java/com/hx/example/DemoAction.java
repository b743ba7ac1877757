/*
 * Fills the request with attributes for the pages to show. exec and list both go through show,
 * which stores the method name, the received tag and name parameters, and a fixed set of sample
 * data. check sets a flag and returns the name list. upload records the note, the file path it was
 * given and that file's size.
 */
package com.hx.example;

import com.hx.mvc.Action;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Example action: puts what it received, and some values for the tags, in the request.
 */
public class DemoAction extends Action {

	/**
	 * A JavaBean: the bean tag reads a property only where it has a getter and a setter.
	 */
	public static class Item {
		private String title;
		private int price;

		public Item(String title, int price) {
			this.title = title;
			this.price = price;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getPrice() {
			return price;
		}

		public void setPrice(int price) {
			this.price = price;
		}
	}

	public void exec() {
		show("exec");
	}

	public void list() {
		show("list");
	}

	public String check() {
		request.setAttribute("checked", "true");
		return "list";
	}

	public void leave() {
	}

	public void upload() {
		String path = getParameter("file");
		Map<String, Object> saved = new LinkedHashMap<String, Object>();
		saved.put("note", getParameter("note"));
		saved.put("path", path);
		// Size is null when no file parameter came; for a path that names no file, File.length
		// gives 0.
		saved.put("size", path == null ? null : new File(path).length());
		request.setAttribute("saved", saved);
	}

	private void show(String method) {
		String[] tags = getParameters("tag");
		Map<String, Object> received = new LinkedHashMap<String, Object>();
		// getParameters gives null when no tag was sent; the empty list means the page always gets
		// a list to loop over.
		received.put("tag", tags == null ? Collections.emptyList() : Arrays.asList(tags));
		received.put("name", getParameter("name"));
		request.setAttribute("method", method);
		request.setAttribute("received", received);

		List<Item> items = new ArrayList<Item>();
		items.add(new Item("Tea", 3));
		items.add(new Item("Cake & cream", 5));
		Map<String, Integer> stock = new LinkedHashMap<String, Integer>();
		stock.put("tea", 12);
		stock.put("cake", 4);
		Map<String, Object> shop = new LinkedHashMap<String, Object>();
		// The sample texts hold &, <, > and double quotes, so the page shows how each is escaped.
		shop.put("name", "Tea <and> \"cake\"");
		shop.put("open", true);
		shop.put("prices", new int[] { 3, 5 });
		request.setAttribute("items", items);
		request.setAttribute("stock", stock);
		request.setAttribute("shop", shop);
		// The second item, Cake & cream, also goes alone under item, so a page can reach one bean
		// directly.
		request.setAttribute("item", items.get(1));
		request.setAttribute("now", new Date());
	}
}
