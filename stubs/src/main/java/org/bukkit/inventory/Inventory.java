// Stand-in for Bukkit's Inventory: a titled row of item slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	public final String title;
	public final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
}
