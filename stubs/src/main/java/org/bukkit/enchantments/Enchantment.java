// Stand-in for Bukkit 1.12's Enchantment: the enchantments CPWeapons uses, with their highest levels.
package org.bukkit.enchantments;

public enum Enchantment {
	ARROW_DAMAGE(5), ARROW_FIRE(1), ARROW_INFINITE(1), ARROW_KNOCKBACK(2), BINDING_CURSE(1), DAMAGE_ALL(5), MENDING(1),
	VANISHING_CURSE(1);

	private final int maxLevel;

	Enchantment(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public int getMaxLevel() {
		return maxLevel;
	}
}
