// Stand-in for Bukkit 1.12's NamespacedKey: a plug-in's name and a key.
package org.bukkit;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {
	private final String texto;

	public NamespacedKey(Plugin plugin, String key) {
		texto = (plugin.getName() + ":" + key).toLowerCase();
	}

	@Override
	public String toString() {
		return texto;
	}
}
