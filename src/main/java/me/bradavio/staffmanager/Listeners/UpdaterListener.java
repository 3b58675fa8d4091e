/*
 * Warns each operator who joins that a newer plugin version exists, once Updater.needsUpdate has
 * been set.
 */
package me.bradavio.staffmanager.Listeners;

import static me.bradavio.staffmanager.Methods.color;

import me.bradavio.staffmanager.Updater;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class UpdaterListener implements Listener{
    
    @EventHandler
    public void onJoinPlayer(PlayerJoinEvent event) {
	    Player player = event.getPlayer();
	    if (player.isOp()) {
		// needsUpdate is static and is set by Updater.startLogging after checkUpdate sees a
		// different remote version. Until then it stays false.
		if(Updater.getInstance().needsUpdate) {
		    player.sendMessage(color("&6&l========[StaffManager]========"));
		    player.sendMessage(color("&6&lYou are useing old version of plugin, update now!"));
		    player.sendMessage(color("&6&l========[StaffManager]========"));
		}
	    
	}
    }
}
