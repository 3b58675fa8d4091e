// Stand-in for Bukkit's Player: an online player whose messages the stand-in Server prints.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
	private final String name;
	private final Set<String> permissions;
	private final PrintStream out;

	public Player(String name, Set<String> permissions, PrintStream out) {
		this.name = name;
		this.permissions = permissions;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public boolean isOp() {
		return permissions.contains("op");
	}

	public boolean hasPermission(String permission) {
		return isOp() || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	/**
	 * Prints the title and the names in filled slots instead of opening a window.
	 */
	public void openInventory(Inventory inv) {
		sendMessage(inv.title + " " + Arrays.stream(inv.items).filter(Objects::nonNull)
				.map(i -> i.getItemMeta().getDisplayName()).collect(Collectors.toList()));
	}
}
