// Stand-in for Bukkit 1.12's ProjectileSource: what can shoot a projectile.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
