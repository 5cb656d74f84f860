// Stand-in for Bukkit 1.12's JavaPlugin: reads its plugin.yml; its logger prints "[name] message".
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Reads plugin.yml from the class path when built, and its logger prints every record as [name]
 * message whatever its level; getFile is a fixed plugins/<name>.jar path rather than the jar
 * Bukkit loaded.
 */
public abstract class JavaPlugin implements Plugin {
	private final PluginDescriptionFile description = new PluginDescriptionFile(
			getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final Logger logger = new Logger(getName(), null) {
		@Override
		public void log(LogRecord record) {
			System.out.println("[" + getName() + "] " + record.getMessage());
		}
	};

	public String getName() {
		return description.getName();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		return logger;
	}

	protected File getFile() {
		return new File("plugins", getName() + ".jar");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
