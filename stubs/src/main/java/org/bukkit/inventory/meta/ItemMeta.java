// Stand-in for Bukkit 1.12's ItemMeta: display name, lore, enchantments and unbreakable.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.enchantments.Enchantment;

/**
 * Holds the name, lore, enchantments and unbreakable flag, equal by value.
 */
public class ItemMeta {
	private String displayName;
	private List<String> lore;
	private HashMap<Enchantment, Integer> enchants = new HashMap<Enchantment, Integer>();
	private boolean unbreakable;

	public String getDisplayName() {
		return displayName;
	}

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setLore(List<String> lore) {
		this.lore = new ArrayList<String>(lore);
	}

	public void setUnbreakable(boolean unbreakable) {
		this.unbreakable = unbreakable;
	}

	/** A level over the enchantment's highest is taken only when told to ignore that restriction. */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		// Bukkit also refuses a level below the enchantment's start level and returns false if
		// that level was already set; here only the upper bound is checked and a stored level
		// always returns true.
		if (level > enchantment.getMaxLevel() && !ignoreLevelRestriction)
			return false;
		enchants.put(enchantment, level);
		return true;
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copia = new ItemMeta();
		copia.displayName = displayName;
		copia.lore = lore;
		copia.enchants = new HashMap<Enchantment, Integer>(enchants);
		copia.unbreakable = unbreakable;
		return copia;
	}

	private List<Object> datos() {
		return Arrays.asList(displayName, lore, enchants, unbreakable);
	}

	@Override
	public boolean equals(Object otra) {
		return otra instanceof ItemMeta && datos().equals(((ItemMeta) otra).datos());
	}

	@Override
	public int hashCode() {
		return datos().hashCode();
	}
}
