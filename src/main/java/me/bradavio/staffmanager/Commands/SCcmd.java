/*
 * Handles /staffchat. With no argument it toggles the sender in and out of sc. With on/enable or
 * off/disable it sets that state and says when nothing changed, and with reload it reloads the
 * plugin config. ChatListener reads sc to reroute a member's messages.
 */
package me.bradavio.staffmanager.Commands;

import static me.bradavio.staffmanager.StaffManager.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Toggles or sets membership in sc, which holds the senders whose chat goes to staff only.
 */
public class SCcmd implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
	if (cmd.getName().equalsIgnoreCase("staffchat")) {
	    if (p.hasPermission(staff_chat_perm)) {
		// Any other argument count, or an unrecognised single argument, falls through without a
		// reply.
		if (args.length == 0) {
		    if (!sc.contains(p)) {
			sc.add(p);
			p.sendMessage(prefix + sc_enabled);
		    } else if (sc.contains(p)) {
			sc.remove(p);
			p.sendMessage(prefix + sc_disabled);
		    }
		} else if (args.length == 1) {
		    if (args[0].equalsIgnoreCase("enable") || args[0].equalsIgnoreCase("on")) {
			if (!sc.contains(p)) {
			    sc.add(p);
			    p.sendMessage(prefix + sc_enabled);
			} else if (sc.contains(p)) {
			    p.sendMessage(prefix + sc_already_enabled);
			}
		    } else if (args[0].equalsIgnoreCase("disable") || args[0].equalsIgnoreCase("off")) {
			if (sc.contains(p)) {
			    sc.remove(p);
			    p.sendMessage(prefix + sc_disabled);
			} else if (!sc.contains(p)) {
			    p.sendMessage(prefix + sc_already_disabled);
			}
		    } else if (args[0].equalsIgnoreCase("reload")) {
			// Reload sits inside the staff_chat_perm check, so it needs both that permission and
			// reload_perm.
			if (p.hasPermission(reload_perm)) {
			    plugin.reloadConfig();
			    p.sendMessage(prefix + reload);
			} else {
			    p.sendMessage(prefix + noperm);
			}
		    }
		}
	    } else {
		p.sendMessage(prefix + noperm);
	    }
	}
	return false;
    }
}
