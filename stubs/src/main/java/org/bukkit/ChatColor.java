// Stand-in for Bukkit's ChatColor: hands colour codes on to BungeeCord's chat library.
package org.bukkit;

public class ChatColor {
	public static String translateAlternateColorCodes(char code, String text) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(code, text);
	}
}
