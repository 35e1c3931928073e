/*
 * On enable, hands the uGlow command to Commands and creates the PlayerListener.
 */
package me.torsatix.uGlow;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		getCommand("uGlow").setExecutor(new Commands(this));
		// The listener registers itself.
		new PlayerListener(this);
	}
}
