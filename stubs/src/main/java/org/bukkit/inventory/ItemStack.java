// Stand-in for Bukkit 1.12's ItemStack: a material, an amount, a durability and a meta.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds a material, amount, durability and meta, compared by all four.
 */
public class ItemStack {
	private final Material type;
	private int amount = 1;
	private short durability;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	/**
	 * Always gives a copy, even for AIR, where Bukkit gives null.
	 */
	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	public boolean hasItemMeta() {
		return !meta.equals(new ItemMeta());
	}

	@Override
	public ItemStack clone() {
		ItemStack copia = new ItemStack(type);
		copia.amount = amount;
		copia.durability = durability;
		copia.meta = meta;
		return copia;
	}

	private List<Object> datos() {
		return Arrays.asList(type, amount, durability, meta);
	}

	@Override
	public boolean equals(Object otro) {
		return otro instanceof ItemStack && datos().equals(((ItemStack) otro).datos());
	}

	@Override
	public int hashCode() {
		return datos().hashCode();
	}
}
