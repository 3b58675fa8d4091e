/*
 * While the chat lock is on, cancels chat from players without chatlock_bypass_permission and
 * tells them the chat is locked.
 */
package me.bradavio.staffmanager.Listeners;

import me.bradavio.staffmanager.StaffManager;

import static me.bradavio.staffmanager.StaffManager.*;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatLockListener implements Listener {
	
	@EventHandler
    public void onMessage(AsyncPlayerChatEvent e) {
        // A message that another listener already cancelled is skipped, so its sender gets no
        // locked notice.
        if (e.isCancelled()) return;
 
        final Player p = e.getPlayer();
 
        if (StaffManager.getInstance().isLocked()) {
            if (!p.hasPermission(chatlock_bypass_permission)) {
                p.sendMessage(chatlocked);
                e.setCancelled(true);
            }
        }
	}
}
