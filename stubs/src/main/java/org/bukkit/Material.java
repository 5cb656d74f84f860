// Stand-in for Bukkit 1.12's Material: the materials CPWeapons uses.
package org.bukkit;

public enum Material {
	AIR, ANVIL, BLAZE_ROD, BOW, DIAMOND_BARDING, DIAMOND_SWORD, ENDER_PEARL, EYE_OF_ENDER, RECORD_11, REDSTONE,
	REDSTONE_BLOCK, REDSTONE_TORCH_ON, STICK
}
