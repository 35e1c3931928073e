package me.torsatix.uGlow;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.inventivetalent.glow.GlowAPI;

public class PlayerListener implements Listener {
	
	private final Main plugin;

	public PlayerListener(Main plugin) {
		// The listener registers itself, so each new instance adds another set of handlers.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent e) {
		
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
			Player player = e.getPlayer();
			String uuid = player.getUniqueId().toString();
			// The first join writes default values. Later valueOf calls on the stored color then
			// get a name instead of null, which would throw.
			if (!plugin.getConfig().contains("Players." + uuid)) {
				plugin.getConfig().set("Players." + uuid + ".glowing", false);
				plugin.getConfig().set("Players." + uuid + ".color", "NONE");
				plugin.saveConfig();
			} else {
				Boolean playerGlowing = plugin.getConfig().getBoolean("Players." + uuid + ".glowing");
				String playerGlowColor = plugin.getConfig().getString("Players." + uuid + ".color");
				// A stored color that is not a GlowAPI.Color name throws here and ends the join
				// handling.
				Enum playerGlowColorEnum = GlowAPI.Color.valueOf(playerGlowColor);
				if (playerGlowing) {
					// Tell the server to run another task in a while, to give the join process some time for loading.
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					    public void run() {
					    	// This uses the color read at join time. A change made within the
					    	// 20-tick delay is not seen.
					    	GlowAPI.setGlowing(player, GlowAPI.Color.valueOf(playerGlowColor), Bukkit.getOnlinePlayers());
					    }
					}, 20L);

				}	
			}

	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		
			// Move events fire constantly, so this config read and, for a glowing sprinter, the two glow
			// updates run on nearly every step.
			Player player = e.getPlayer();
			String uuid = player.getUniqueId().toString();
			Boolean playerGlowing = plugin.getConfig().getBoolean("Players." + uuid + ".glowing");
			String playerGlowColor = plugin.getConfig().getString("Players." + uuid + ".color");
			Enum playerGlowColorEnum = GlowAPI.Color.valueOf(playerGlowColor);
			
		if (player.isSprinting() && playerGlowing) {
			
			// Silently re-apply the glow color of a glowing player while they are sprinting. It does flicker.
			GlowAPI.setGlowing(player, null, Bukkit.getOnlinePlayers());
			GlowAPI.setGlowing(player, GlowAPI.Color.valueOf(playerGlowColor), Bukkit.getOnlinePlayers());
		}
	}
	
	    @EventHandler
	    public void sneakToggle(PlayerToggleSneakEvent e){
	    	Player player = e.getPlayer();
	    	String uuid = player.getUniqueId().toString();
			Boolean playerGlowing = plugin.getConfig().getBoolean("Players." + uuid + ".glowing");
			String playerGlowColor = plugin.getConfig().getString("Players." + uuid + ".color");
			Enum playerGlowColorEnum = GlowAPI.Color.valueOf(playerGlowColor);
			
			// isSneaking() still gives the state from before the toggle. Here false means the
			// player is starting to sneak, and their glow is cleared five ticks later if they
			// still sneak.
			if (player.isSneaking() == false && playerGlowing) {
				
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				    public void run() {
				    	if (player.isSneaking()) {
							GlowAPI.setGlowing(player, null, Bukkit.getOnlinePlayers());
							player.setSneaking(true);
				    	}
				    }
				}, 5L);
				
			}
			// This is true when the player releases sneak, and the stored color is restored
			// immediately. Only one of the two branches matches per event.
			if (player.isSneaking() && playerGlowing) {
				GlowAPI.setGlowing(player, GlowAPI.Color.valueOf(playerGlowColor), Bukkit.getOnlinePlayers());
			}
	    }
	
}
