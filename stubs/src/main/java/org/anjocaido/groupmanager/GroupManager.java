// Stand-in for the GroupManager plug-in: a player's prefix is the one written for that player's name in plugins/GroupManager/config.yml.
package org.anjocaido.groupmanager;

import java.util.Objects;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class GroupManager extends JavaPlugin {
	public GroupManager getWorldsHolder() {
		return this;
	}

	public GroupManager getWorldPermissions(Player player) {
		return this;
	}

	public String getUserPrefix(String name) {
		return Objects.toString(getConfig().getString(name), "");
	}
}
