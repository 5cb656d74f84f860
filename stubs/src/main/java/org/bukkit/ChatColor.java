// Stand-in for Bukkit 1.12's ChatColor: the colours and formats CPWeapons uses, as Minecraft's codes.
package org.bukkit;

public enum ChatColor {
	DARK_BLUE('1'), DARK_GREEN('2'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), BLUE('9'), GREEN('a'), AQUA('b'),
	RED('c'), YELLOW('e'), WHITE('f'), BOLD('l'), ITALIC('o'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String stripColor(String texto) {
		return texto.replaceAll("\u00a7.", "");
	}
}
