// Stand-in for Bukkit's ChatColor: each color prints as § and its code.
package org.bukkit;

public enum ChatColor {
	BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE, RESET;

	@Override
	public String toString() {
		return "§" + "0123456789abcdefr".charAt(ordinal());
	}
}
