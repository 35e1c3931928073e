// Stand-in for Bukkit's Command.
package org.bukkit.command;

public class Command {

	public final String usage;
	public CommandExecutor executor;

	public Command(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		// A null executor is stored as is, unlike Bukkit's PluginCommand.
		this.executor = executor;
	}
}
