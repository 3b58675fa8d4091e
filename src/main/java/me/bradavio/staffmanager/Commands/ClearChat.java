/*
 * Clears chat for every online player by broadcasting 100 blank lines, then announces who cleared
 * it. Only senders with clearchat_permission can do this.
 */
package me.bradavio.staffmanager.Commands;

import me.bradavio.staffmanager.StaffManager;

import static me.bradavio.staffmanager.StaffManager.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ClearChat implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("clearchat")) {
		if (sender.hasPermission(clearchat_permission)) {
			 // One hundred blank broadcasts push earlier messages out of each client's visible
			 // chat.
			 for(int i = 0; i < 100; i++) {
				    StaffManager.getInstance().getServer().broadcastMessage(" ");
				    }
			StaffManager.getInstance().getServer().broadcastMessage(prefix + clearchat_message + sender.getName());
        }
        // True is returned for both allowed and refused senders, and a refused sender gets no
        // reply.
        return true;
		}
		return false;
	}
}
