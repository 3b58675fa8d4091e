/*
 * Starts the staff plug-in: on enable it stores itself in the static plugin field, copies the
 * bundled config.yml if none exists, loads the coloured messages into static fields, binds five
 * commands to their executors and registers four listeners, then runs the update check. The
 * messages and permission names are public statics, so other classes read them without holding an
 * instance. The chat-lock flag is the only per-instance state. getPrefix asks the GroupManager
 * plug-in for a player's prefix.
 */
package me.bradavio.staffmanager;

import static me.bradavio.staffmanager.Methods.color;

import java.util.HashSet;
import java.util.Set;

import me.bradavio.staffmanager.Commands.*;
import me.bradavio.staffmanager.Listeners.*;

import org.anjocaido.groupmanager.GroupManager;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StaffManager extends JavaPlugin {

	/**
	 * Assigned as the first step of onEnable, so getInstance and getPrefix see null before enable
	 * has run.
	 */
	public static StaffManager plugin;
	
	// Senders whose chat goes to staff only.
	public static final Set<CommandSender> sc = new HashSet<CommandSender>();
	
	// Read from config.yml once, at enable.
	public static String prefix, noperm, reload, staff_prefix, sc_enabled, sc_disabled, sc_already_enabled,
	sc_already_disabled, clearchat_message, chatlock_enabled, chatlock_disabled, chatlocked;
	
	/**
	 * Unlike the messages, these permission nodes are fixed in code and do not change with
	 * config.yml.
	 */
	public static final String staff_chat_perm = "staffmanager.staffchat", reload_perm = "staffmanager.reload",
	staff_list_perm = "staffmanager.stafflist", staff_list_member = "staffmanager.staff",
	clearchat_permission = "staffmanager.clearchat", chatlock_permission = "staffmanager.chatlock",
	chatlock_bypass_permission = "staffmanager.chatlock.bypass", staffjoin_permission = "staffmanager.staffjoin";
	
	/**
	 * Lives only in memory, so every newly created instance starts unlocked whatever the state was
	 * before.
	 */
	private boolean locked = false;
	
	public static StaffManager getInstance() {
		return plugin;
	}
	
	@Override
	public void onEnable() {
		plugin = this;
		// Copies the bundled file only when the plug-in folder has none, so an edited config.yml
		// survives a restart, as loadSavesConfigOnlyWhenAbsent checks.
		saveDefaultConfig();
		FileConfiguration c = getConfig();
		// Each value passes through color once here, so the fields hold already-translated text.
		prefix = color(c.getString("prefix"));
		noperm = color(c.getString("noperm"));
		reload = color(c.getString("reload"));
		staff_prefix = color(c.getString("staff_prefix"));
		sc_enabled = color(c.getString("sc_enabled"));
		sc_disabled = color(c.getString("sc_disabled"));
		sc_already_enabled = color(c.getString("sc_already_enabled"));
		sc_already_disabled = color(c.getString("sc_already_disabled"));
		clearchat_message = color(c.getString("clearchat_message"));
		chatlock_enabled = color(c.getString("chatlock_enabled"));
		chatlock_disabled = color(c.getString("chatlock_disabled"));
		chatlocked = color(c.getString("chatlocked"));
		
		// getCommand gives null for a name not declared in plugin.yml, and setExecutor would then
		// throw, so all five names must be declared there.
		getCommand("staffmanager").setExecutor(new MainCommand());
		getCommand("staffchat").setExecutor(new SCcmd());
		getCommand("chatlock").setExecutor(new LockChat());
		getCommand("clearchat").setExecutor(new ClearChat());
		getCommand("stafflist").setExecutor(new StaffList());
		
		// ChatListener comes first, so that a staff-chat message is already cancelled when
		// ChatLockListener sees it.
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new ChatListener(), this);
		pm.registerEvents(new ChatLockListener(), this);
		pm.registerEvents(new StaffJoinListener(), this);
		pm.registerEvents(new UpdaterListener(), this);
		
		Updater.checkUpdate();
	}
	
	public boolean isLocked() {
		return locked;
	}
	
	/**
	 * Overwrites the flag without reading it, so setting the same state twice is harmless.
	 */
	public void setLockingStage(boolean locked) {
		this.locked = locked;
	}
	
	/**
	 * Precondition: GroupManager must be loaded, because getPlugin returns null otherwise and the
	 * next line dereferences it; the prefix is looked up by player name through the permissions
	 * holder GroupManager gives for that player.
	 */
	public static String getPrefix(Player p) {
		GroupManager gm = (GroupManager) plugin.getServer().getPluginManager().getPlugin("GroupManager");
		return gm.getWorldsHolder().getWorldPermissions(p).getUserPrefix(p.getName());
	}
}
