// Stand-in for Bukkit 1.12's Arrow.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.projectiles.ProjectileSource;

public class Arrow extends Projectile {
	public Arrow(World world, Location location, ProjectileSource shooter) {
		super(world, "Arrow", location, shooter);
	}
}
