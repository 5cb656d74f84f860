// Stand-in for Bukkit 1.12's Entity: where it stands; a teleport and its glowing are printed.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final World world;
	private final String name;
	private Location location;

	public Entity(World world, String name, Location location) {
		this.world = world;
		this.name = name;
		this.location = location;
	}

	public World getWorld() {
		return world;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * This always returns true, whereas Bukkit's teleport returns false when the teleport fails.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		System.out.println(name + " teleported to " + location);
		return true;
	}

	public void setGlowing(boolean glowing) {
		System.out.println(name + " glowing " + (glowing ? "on" : "off"));
	}
}
