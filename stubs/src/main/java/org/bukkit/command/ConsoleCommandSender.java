// Stand-in for Bukkit 1.12's ConsoleCommandSender: the console, an operator; what it is sent is printed.
package org.bukkit.command;

import org.bukkit.ChatColor;

public class ConsoleCommandSender implements CommandSender {
	public void sendMessage(String message) {
		System.out.println(ChatColor.stripColor(message));
	}

	public boolean isOp() {
		return true;
	}
}
