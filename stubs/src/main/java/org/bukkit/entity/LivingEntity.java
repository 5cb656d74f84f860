// Stand-in for Bukkit 1.12's LivingEntity: a potion effect given to it is printed.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.potion.PotionEffect;
import org.bukkit.projectiles.ProjectileSource;

public class LivingEntity extends Entity implements ProjectileSource {
	public LivingEntity(World world, String name, Location location) {
		super(world, name, location);
	}

	/**
	 * Force is ignored and true always returned; Bukkit refuses an active effect unless forced.
	 */
	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		System.out.println(getName() + " gets " + effect);
		return true;
	}
}
