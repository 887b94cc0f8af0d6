/*
 * Wraps a display name. getItems builds a new list of thirteen entries, Year 2000 through Year
 * 2012, so position p holds year 2000 + p.
 */
package com.garlelio.exam;

import java.util.ArrayList;

/**
 * One row of the sync list: a year whose questions can be downloaded. The order matches the
 * positions RefreshScreen switches on, 2000 first.
 */
public class ItemBO {
	private final String name;

	public ItemBO(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static ArrayList<ItemBO> getItems() {
		ArrayList<ItemBO> items = new ArrayList<ItemBO>();
		for (int year = 2000; year <= 2012; year++) {
			items.add(new ItemBO("Year " + year));
		}
		return items;
	}
}
