/*
 * Opens a 27-slot chest view holding a named head for each online player with staff_list_member.
 * One shared inventory is rebuilt on every /stafflist call and then shown, and the viewer's UUID
 * is appended to igraci.
 */
package me.bradavio.staffmanager.Commands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static me.bradavio.staffmanager.StaffManager.*;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class StaffList implements CommandExecutor {

	public static List<UUID> igraci = new ArrayList<UUID>();
	
	/**
	 * Built once when the class loads, so the count in the title is Bukkit's online player count
	 * at that moment.
	 */
	public static final Inventory staffInv = Bukkit.createInventory(null, 27, "Online Staff Members" 
	+ ChatColor.DARK_GRAY + ": " + ChatColor.RED + Bukkit.getOnlinePlayers().size());
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Non-player senders that pass the permission check have nothing opened.
		Player p = sender instanceof Player ? (Player) sender : null;
		if (cmd.getName().equalsIgnoreCase("stafflist")) {
	        if (!sender.hasPermission(staff_list_perm)) {
	            sender.sendMessage(prefix + noperm);
	        } else if (p != null) {
				// Because staffInv is static and shared, rebuilding it here also changes what any
				// player already viewing it sees.
				getStaffInventory();
				p.openInventory(staffInv);
				igraci.add(p.getUniqueId());
			}
		}
		return false;
	}
	
	public void getStaffInventory() {
		// Drop heads of staff who are no longer online
		staffInv.clear();
		int i = 0;
		for(Player pl : Bukkit.getServer().getOnlinePlayers()) {
		if(pl.hasPermission(staff_list_member)) {
		ItemStack skull = new ItemStack(Material.PLAYER_HEAD, 1, (short) 3);
		SkullMeta s = (SkullMeta) skull.getItemMeta();
		s.setOwner(pl.getName());
		s.setDisplayName(ChatColor.AQUA + pl.getName());
		skull.setItemMeta(s);
		// Heads fill slots from 0 upward in the order the server lists online players.
		staffInv.setItem(i++, skull);
		}
		}
	}
}
