// Stand-in for Bukkit 1.12's Plugin: what NamespacedKey and Updater ask of a plug-in.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {
	String getName();

	PluginDescriptionFile getDescription();

	Server getServer();

	Logger getLogger();
}
