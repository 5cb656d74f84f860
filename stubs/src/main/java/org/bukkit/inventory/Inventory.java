// Stand-in for Bukkit 1.12's Inventory: a title and slots.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** Puts each item into the first empty slot; returns those that found none, by their index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... nuevos) {
		HashMap<Integer, ItemStack> sobran = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < nuevos.length; i++) {
			int libre = 0;
			while (libre < items.length && !vacio(libre))
				libre++;
			if (libre < items.length)
				items[libre] = nuevos[i];
			else
				sobran.put(i, nuevos[i]);
		}
		return sobran;
	}

	private boolean vacio(int slot) {
		return items[slot] == null || items[slot].getType() == Material.AIR;
	}

	/** The title and each filled slot: its number, material and display name. */
	@Override
	public String toString() {
		StringBuilder texto = new StringBuilder("\"" + ChatColor.stripColor(title) + "\":");
		for (int i = 0; i < items.length; i++)
			if (!vacio(i)) {
				ItemMeta meta = items[i].getItemMeta();
				texto.append(" [" + i + " " + items[i].getType() + (meta.hasDisplayName() ? " " + ChatColor.stripColor(meta.getDisplayName()) : "") + "]");
			}
		return texto.toString();
	}
}
