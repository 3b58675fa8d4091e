/*
 * Sends chat from senders in sc only to online players holding staff_chat_perm. It uses the
 * StaffChatFormat config template filled with the sender's details and message.
 */
package me.bradavio.staffmanager.Listeners;

import me.bradavio.staffmanager.StaffManager;

import static me.bradavio.staffmanager.StaffManager.*;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class ChatListener implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
	Player p = e.getPlayer();
	PluginManager pluginManager = plugin.getServer().getPluginManager();
	Plugin GMplugin = pluginManager.getPlugin("GroupManager");
	// Colour codes are converted before the placeholders are filled, so any & typed in a name or
	// message stays as typed.
	String format = plugin.getConfig().getString("StaffChatFormat")
		.replace('&', '§')
		.replace("%staff%", staff_prefix)
		.replace("%player%", p.getName())
		.replace("%displayname%", p.getDisplayName())
		.replace("%message%", e.getMessage());
	if (GMplugin != null && GMplugin.isEnabled()) {
	    format = format.replace("{prefix}", StaffManager.getPrefix(p).replace('&', '§'));
	} else {
	    // Without an enabled GroupManager plugin, the {prefix} placeholder is removed entirely.
	    format = format.replace("{prefix}", "");
	}
	if (sc.contains(p)) {
	    for (Player all : Bukkit.getOnlinePlayers()) {
		if (all.hasPermission(staff_chat_perm)) {
		    // Cancelling happens inside the loop, so if no online player holds staff_chat_perm,
		    // the message is not cancelled and goes to public chat.
		    e.setCancelled(true);
		    all.sendMessage(format);
		}
	    }
	}
    }
}
