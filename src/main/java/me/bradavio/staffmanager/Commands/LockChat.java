/*
 * Toggles the plugin-wide chat lock kept on the StaffManager instance and broadcasts the new
 * state. ChatLockListener then cancels chat from players without the bypass permission while the
 * lock is on.
 */
package me.bradavio.staffmanager.Commands;

import me.bradavio.staffmanager.StaffManager;

import static me.bradavio.staffmanager.StaffManager.*;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class LockChat implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("chatlock")) {
		if(sender.hasPermission(chatlock_permission)) {
		// Flips the current state, so each call alternates between locked and unlocked.
		if(StaffManager.getInstance().isLocked()) {
			StaffManager.getInstance().setLockingStage(false);
			Bukkit.broadcastMessage(prefix + chatlock_disabled);
		}
		else {
			StaffManager.getInstance().setLockingStage(true);
			Bukkit.broadcastMessage(prefix + chatlock_enabled);
		}
		}
		else {
			sender.sendMessage(noperm);
		}
		}
		// False is returned in every case, including a successful toggle.
		return false;
	}

}
