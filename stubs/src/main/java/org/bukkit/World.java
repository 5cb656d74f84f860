// Stand-in for Bukkit 1.12's World: explosions are only printed.
package org.bukkit;

public class World {
	public boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
		System.out.println("Explosion at " + new Location(x, y, z) + ", power " + power);
		return true;
	}
}
