// Stand-in for a Bukkit server: loads the plug-in and runs console lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final Map<String, Player> players = new LinkedHashMap<>();
	public final Map<String, Command> commands = new HashMap<>();
	final List<Listener> listeners = new ArrayList<>();
	final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	final CommandSender console = message -> System.out.println("[console] " + message);
	long tick;

	public Server() {
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");)
			server.run(line);
	}

	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		((Map<String, Map<String, String>>) description.get("commands"))
				.forEach((name, command) -> commands.put(name.toLowerCase(), new Command(command.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.server = this;
		plugin.config = new FileConfiguration(new File("plugins/" + description.get("name") + "/config.yml"));
		plugin.onEnable();
		return plugin;
	}

	// The server is its own plugin manager and scheduler.
	public Server getPluginManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	/**
	 * The plugin argument is ignored here, while Bukkit binds each registered listener to its
	 * plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Unlike Bukkit, which returns a task id and keeps each scheduled call as its own task, this
	 * returns nothing and keys tasks by Runnable, so scheduling the same object again only moves
	 * its due tick.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.put(task, tick + delay);
	}

	void call(PlayerEvent event, Player player) throws Exception {
		event.player = player;
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					method.invoke(listener, event);
	}

	public void run(String line) {
		String[] words = line.trim().split(" +");
		String name = words.length > 1 ? words[1] : "";
		Player player = players.get(name);
		try {
			switch (words[0]) {
			case "join":
				players.put(name, player = new Player(name));
				call(new PlayerJoinEvent(), player);
				break;
			case "quit":
				call(new PlayerQuitEvent(), player);
				players.remove(name);
				break;
			case "op":
				player.op = true;
				break;
			case "walk":
			case "sprint":
				player.sprinting = words[0].equals("sprint");
				call(new PlayerMoveEvent(), player);
				break;
			case "sneak":
				call(new PlayerToggleSneakEvent(), player);
				player.setSneaking(!player.isSneaking());
				break;
			case "tick":
				for (int i = Integer.parseInt(name); i > 0; i--) {
					tick++;
					for (Runnable task : new ArrayList<>(tasks.keySet()))
						if (tasks.get(task) <= tick) {
							tasks.remove(task);
							task.run();
						}
				}
				break;
			default:
				int at = words[0].startsWith("/") ? 0 : 1;
				CommandSender sender = at == 0 ? console : players.get(words[0]);
				String label = words[at].substring(1);
				Command command = commands.get(label.toLowerCase());
				if (!command.executor.onCommand(sender, command, label, Arrays.copyOfRange(words, at + 1, words.length)))
					sender.sendMessage(command.usage);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
