/*
 * When a player with staffjoin_permission joins, broadcasts the StaffJoinMessage config template
 * to the whole server. The template is filled with the staff prefix, the player's name and, when
 * GroupManager is enabled, the value from StaffManager.getPrefix.
 */
package me.bradavio.staffmanager.Listeners;

import me.bradavio.staffmanager.StaffManager;

import static me.bradavio.staffmanager.StaffManager.*;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class StaffJoinListener implements Listener {
	
    @EventHandler
	public void onStaffJoin(PlayerJoinEvent e) {
			Player player = e.getPlayer();
			PluginManager pluginManager = plugin.getServer().getPluginManager();
	        Plugin GMplugin = pluginManager.getPlugin("GroupManager");
			// The message is built for every joining player, before the permission check decides
			// whether it is sent.
			String format = plugin.getConfig().getString("StaffJoinMessage")
					.replace('&', '§')
					.replace("%staff%", staff_prefix)
					.replace("%player%", player.getName());
			if (GMplugin != null && GMplugin.isEnabled()) {
			    format = format.replace("{prefix}", StaffManager.getPrefix(player).replace('&', '§'));
			} else {
			    // Without GroupManager, {prefix} becomes a single space here, not the empty string
			    // used for staff chat.
			    format = format.replace("{prefix}", " ");
			}
			if(player.hasPermission(staffjoin_permission)) {
			StaffManager.getInstance().getServer().broadcastMessage(format);
			}
	}
}
