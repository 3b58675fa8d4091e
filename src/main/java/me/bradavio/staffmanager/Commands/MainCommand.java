/*
 * Shows a help listing of the plugin's staff commands to whoever runs /staffmanager.
 */
package me.bradavio.staffmanager.Commands;

import static me.bradavio.staffmanager.Methods.color;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MainCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
	if (cmd.getName().equalsIgnoreCase("staffmanager")) {
	    if (p.hasPermission("staffmanager.use")) {
	    // The sender needs both the staffmanager.use permission and operator status. Anyone
	    // lacking either gets no message at all.
	    if(p.isOp()) {
		// Each line goes through color, which turns & codes into chat colours.
		p.sendMessage(color(
			"&8======[&3StaffManager&8]======"));
		p.sendMessage(" ");
		p.sendMessage(color("&8Use &3/staffchat &8to chat with Staff"));
		p.sendMessage(color("&8Use &3/chatlock &8to lock the chat"));
		p.sendMessage(color("&8Use &3/clearchat &8to clear the chat"));
		p.sendMessage(color("&8Use &3/stafflist &8to see online Staff"));
		p.sendMessage(" ");
	    }
	}
	}
	return false;
    }
}
