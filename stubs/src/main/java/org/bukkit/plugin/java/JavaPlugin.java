// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	public Server server;
	public FileConfiguration config;

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	/**
	 * A failed write throws here; Bukkit logs it instead.
	 */
	public void saveConfig() {
		config.save();
	}

	public Command getCommand(String name) {
		return server.commands.get(name.toLowerCase());
	}
}
