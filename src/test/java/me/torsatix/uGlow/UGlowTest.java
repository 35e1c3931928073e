/*
 * Drives the plugin end to end through the stub server. Each test feeds console-style lines (join,
 * op, sneak, tick and player commands) and checks what gets printed, including the GlowAPI stub's
 * "[glow]" lines and the values written to the config. Standard output is redirected into one
 * buffer per test, and run clears that buffer before each batch, so each assertion sees only that
 * batch's output. The config file is deleted before each test, so every test begins with no stored
 * player data.
 */
package me.torsatix.uGlow;

import static org.junit.Assert.*;

import java.io.*;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;

public class UGlowTest {

	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	JavaPlugin plugin;

	@Before
	public void start() throws Exception {
		new File("plugins/uGlow/config.yml").delete();
		System.setOut(new PrintStream(out));
		restart();
	}

	/**
	 * Builds a new server and loads the plugin again from the test classpath's plugin.yml. The
	 * config file on disk is kept, so calling this mid-test checks what survives a reload.
	 */
	void restart() throws Exception {
		server = new Server();
		plugin = server.load(getClass().getClassLoader());
	}

	String run(String... lines) {
		out.reset();
		for (String line : lines)
			server.run(line);
		return out.toString();
	}

	void has(String part, String... lines) {
		String text = run(lines);
		assertTrue(text, text.contains(part));
	}

	/**
	 * Reads one of Alice's stored values, keyed by the name-based UUID the Player stub gives her.
	 */
	String alice(String key) {
		return plugin.getConfig().getString("Players." + new Player("Alice").getUniqueId() + "." + key);
	}

	@Test
	public void toggleGlowsForEveryOnlinePlayer() {
		run("join Alice", "join Bob", "op Alice");
		has("[glow] Alice sees Alice glowing NONE\n[glow] Bob sees Alice glowing NONE\n[Alice] §aYour glow has been toggled ON", "Alice /uGlow");
		assertEquals("true", alice("glowing"));
		has("Bob sees Alice not glowing\n[Alice] §cYour glow has been toggled OFF", "Alice /uglow");
		assertEquals("false", alice("glowing"));
	}

	@Test
	public void eachPlayerTogglesInTheirOwnColor() {
		run("join Alice", "join Bob", "op Alice", "op Bob", "Alice /uGlow", "Alice /uGlow red");
		has("Alice sees Bob glowing NONE", "Bob /uGlow");
	}

	@Test
	public void colorIsStoredAndReappliedFiveTicksLater() {
		run("join Alice", "op Alice", "Alice /uGlow");
		// Four ticks after choosing red, only the confirmation has been printed; the glow update
		// waits for the fifth tick.
		assertEquals("[Alice] §6You have set your glow color to §cRED!\n", run("Alice /uGlow red", "tick 4"));
		assertEquals("RED", alice("color"));
		has("Alice sees Alice glowing RED", "tick 1");
		has("to §dPURPLE!", "Alice /uGlow purple");
		has("to §rNONE!", "Alice /uGlow none");
		run("join Bob");
		has("Invalid Color!", "Bob /uGlow pink");
		has("You do not have permission", "Bob /uGlow red");
		has("Usage: /uGlow <Color>", "Bob /uGlow a b");
	}

	@Test
	public void glowComesBackTwentyTicksAfterJoin() throws Exception {
		run("join Alice", "op Alice", "Alice /uGlow", "quit Alice", "join Alice");
		assertEquals("", run("tick 19"));
		has("Alice sees Alice glowing NONE", "tick 1");
		restart();
		has("Alice sees Alice glowing NONE", "join Alice", "tick 20");
		has("toggled OFF", "op Alice", "Alice /uGlow");
	}

	@Test
	public void firstJoinWritesDefaults() {
		run("join Alice");
		assertEquals("false", alice("glowing"));
		assertEquals("NONE", alice("color"));
	}

	@Test
	public void sprintKeepsGlow() {
		run("join Alice", "op Alice", "Alice /uGlow");
		assertTrue(run("sprint Alice").endsWith("glowing NONE\n"));
		run("join Bob");
		assertEquals("", run("sprint Bob"));
	}

	@Test
	public void sneakHidesGlowFiveTicksLater() {
		run("join Alice", "op Alice", "Alice /uGlow");
		assertEquals("", run("sneak Alice", "tick 4"));
		has("Alice not glowing", "tick 1");
		has("Alice glowing NONE", "sneak Alice");
		assertEquals("", run("sneak Alice", "sneak Alice", "tick 5"));
	}

	@Test
	public void consoleGetsPlayerOnlyMessageAndUsage() {
		assertEquals("[console] §cYou must be a player to enter this command!\n[console] /uGlow [color]\n", run("/uGlow"));
	}
}
