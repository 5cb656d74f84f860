// Stand-in for Bukkit 1.12's PotionEffectType: the effects CPWeapons gives.
package org.bukkit.potion;

public enum PotionEffectType {
	INCREASE_DAMAGE, LEVITATION, SLOW, SPEED
}
