package me.bradavio.staffmanager;

import org.bukkit.ChatColor;

public class Methods {
	/**
	 * 
	 * @param color Used to change string to color
	 * @return colored text
	 */
	public static String color(String color) {
		// Only '&' followed by a valid color or format code is converted.
		return ChatColor.translateAlternateColorCodes('&', color);
	}
}
