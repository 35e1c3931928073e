/*
 * Runs the /uGlow command for players. With no argument it toggles the glow on or off; with one
 * argument it sets the glow color. Both settings live in the plugin config under
 * Players.<uuid>.glowing and Players.<uuid>.color, and the config is saved after each change. Each
 * call first reloads these two values into instance fields, so one executor's fields hold
 * whichever player ran the command last. A new color is re-applied five ticks later, but only if
 * the player is already glowing.
 */
package me.torsatix.uGlow;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.inventivetalent.glow.GlowAPI;

public class Commands implements CommandExecutor {
	
	private final Main plugin;
	String glowColorStr = "NONE";
	Enum glowColorEnum = GlowAPI.Color.valueOf(glowColorStr);
	Boolean glowToggle = false;
	

	public Commands(Main plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// getBoolean gives false when the path is absent, so a player with no entry counts as
			// not glowing.
			glowToggle = plugin.getConfig().getBoolean("Players." + player.getUniqueId() + ".glowing");
			glowColorStr = plugin.getConfig().getString("Players." + player.getUniqueId() + ".color");
			
			// Any other alias returns false, which leaves Bukkit to show the command's usage text.
			if (alias.equalsIgnoreCase("uGlow")) {
				if (args.length == 0) {
					if (!player.hasPermission("uglow.glow")) {
						sender.sendMessage(ChatColor.RED + "You do not have permission to toggle your glow status!");
					} else if (glowToggle == false) {
						glowToggle = true;
						GlowAPI.setGlowing(player, GlowAPI.Color.valueOf(glowColorStr), Bukkit.getOnlinePlayers());
						sender.sendMessage(ChatColor.GREEN + "Your glow has been toggled ON");
						String uuid = player.getUniqueId().toString();
						plugin.getConfig().set("Players." + uuid + ".glowing", true);
						plugin.saveConfig();
					} else if (glowToggle == true) {
						glowToggle = false;
						// A null color clears the glow for every online viewer.
						GlowAPI.setGlowing(player, null, Bukkit.getOnlinePlayers());
						sender.sendMessage(ChatColor.RED + "Your glow has been toggled OFF");
						String uuid = player.getUniqueId().toString();
						plugin.getConfig().set("Players." + uuid + ".glowing", false);
						plugin.saveConfig();
					}
					return true;
				}
				
				if (args.length == 1) {
					// The match ignores case and accepts 17 names, NONE included, so "dark_red"
					// passes and is turned into DARK_RED on the next lines.
					if (!args[0].matches("(?i)AQUA|BLACK|BLUE|DARK_AQUA|DARK_BLUE|DARK_GRAY|DARK_GREEN|DARK_PURPLE|DARK_RED|GOLD|GRAY|GREEN|NONE|PURPLE|RED|WHITE|YELLOW")) {
						
						sender.sendMessage(ChatColor.RED + "Invalid Color! Please use one of the following: "+ChatColor.WHITE+"Aqua, Black, Blue, Dark_Aqua, Dark_Blue, Dark_Gray, Dark_Green, Dark_Purple, Dark_Red, Gold, Gray, Green, Purple, Red, White, Yellow");
					} else {
						if (player.hasPermission("uglow.color")) {
							glowColorStr = args[0].toUpperCase();
							glowColorEnum = GlowAPI.Color.valueOf(glowColorStr);
							// ChatColor has no PURPLE or NONE constant, so those two names are
							// mapped to LIGHT_PURPLE and RESET before ChatColor.valueOf is
							// reached.
							sender.sendMessage(ChatColor.GOLD + "You have set your glow color to " + (glowColorStr.equals("PURPLE") ? ChatColor.LIGHT_PURPLE : glowColorStr.equals("NONE") ? ChatColor.RESET : ChatColor.valueOf(glowColorStr)) + glowColorStr + "!");
							String uuid = player.getUniqueId().toString();
							plugin.getConfig().set("Players." + uuid + ".color", glowColorStr);
							plugin.saveConfig();
							if (GlowAPI.isGlowing(player, Bukkit.getOnlinePlayers(), true)) {
								// The glow is only re-applied if the player already glows, in
								// the color that this command set.
								String color = glowColorStr;
								Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
								    public void run() {
								    	GlowAPI.setGlowing(player, GlowAPI.Color.valueOf(color), Bukkit.getOnlinePlayers());
								    }
								}, 5L);
								return true;
							}
							
						} else {
							sender.sendMessage(ChatColor.RED + "You do not have permission to change your glow color!");
						}
					}
				}
				
				// A single invalid color argument skips this block and still returns true below.
				if (args.length > 1) {
					sender.sendMessage(ChatColor.RED + "Usage: /uGlow <Color>");
				} 
				return true;

			} else {
				return false;
			}
		} else {
			sender.sendMessage(ChatColor.RED + "You must be a player to enter this command!"); 
			return false;
		}
	}
}
