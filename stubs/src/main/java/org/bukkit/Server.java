// Stand-in for the Minecraft server: loads the plugin.yml plug-ins on its classpath, then reads one player or console action a line from standard input and prints what each is sent.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server implements PluginManager, BukkitScheduler, CommandSender {
	public final Map<String, Plugin> plugins = new HashMap<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
	private final List<Player> players = new ArrayList<>();
	private final ScheduledExecutorService tasks = Executors.newSingleThreadScheduledExecutor();
	private final File folder;
	private final PrintStream out;

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), System.out);
		server.load();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) try {
			server.line(in.nextLine());
		} catch (Exception e) {
			e.printStackTrace();
		}
		server.tasks.shutdown();
	}

	public void load() throws Exception {
		// Enables plug-ins in classpath order, ignoring depend and softdepend.
		for (URL yml : Collections.list(Server.class.getClassLoader().getResources("plugin.yml"))) {
			Map<String, Object> values;
			try (InputStream in = yml.openStream()) {
				values = new Yaml().load(in);
			}
			String name = (String) values.get("name");
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) values.get("main")).getConstructor().newInstance();
			plugin.description = new PluginDescriptionFile(values);
			plugin.dataFolder = new File(folder, name);
			plugin.pluginYml = yml;
			plugins.put(name, plugin);
			for (Object cmd : ((Map<?, ?>) values.getOrDefault("commands", Map.of())).keySet()) commands.put((String) cmd, new PluginCommand((String) cmd));
			plugin.onEnable();
			plugin.enabled = true;
		}
	}

	public void line(String line) throws Exception {
		String[] words = line.split(" ");
		if (words[0].equals("join")) {
			Player player = new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)), out);
			players.add(player);
			call(new PlayerJoinEvent(player));
			return;
		}
		CommandSender sender = words[0].equals("console") ? this : players.stream().filter(p -> p.getName().equals(words[0])).findFirst().orElseThrow();
		String text = line.substring(words[0].length() + 1);
		if (text.startsWith("/")) {
			String[] args = text.substring(1).split(" ");
			PluginCommand cmd = commands.get(args[0]);
			// onCommand's result is ignored, whereas Bukkit sends the plugin.yml usage when it is
			// false.
			if (cmd == null) sender.sendMessage("Unknown command");
			else cmd.executor.onCommand(sender, cmd, args[0], Arrays.copyOfRange(args, 1, args.length));
		} else if (!call(new AsyncPlayerChatEvent((Player) sender, text)).isCancelled()) broadcastMessage("<" + words[0] + "> " + text);
	}

	private <T> T call(T event) throws Exception {
		// A handler's exception leaves line, whereas Bukkit logs it and carries on.
		for (Map.Entry<Listener, Method> h : handlers) if (h.getValue().getParameterTypes()[0].isInstance(event)) h.getValue().invoke(h.getKey(), event);
		return event;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class)) handlers.add(Map.entry(listener, m));
	}

	/**
	 * Runs the task on its own thread after delay × 50 ms, whereas Bukkit runs it on the main
	 * thread after that many ticks.
	 */
	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
	}

	public String getName() {
		return "CONSOLE";
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public boolean isOp() {
		return true;
	}

	public void sendMessage(String message) {
		out.println("[CONSOLE] " + message);
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players;
	}

	/**
	 * Reaches online players only; Bukkit's broadcast also reaches the console.
	 */
	public void broadcastMessage(String message) {
		for (Player p : players) p.sendMessage(message);
	}
}
