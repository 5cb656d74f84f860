// Stand-in for Bukkit 1.12's Player: a player of the console server; what it is sent is printed.
package org.bukkit.entity;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender {
	private final boolean op;

	public Player(World world, String name, boolean op) {
		super(world, name, new Location(0, 0, 0));
		this.op = op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + getName() + "] " + ChatColor.stripColor(message));
	}

	public boolean isOp() {
		return op;
	}
}
