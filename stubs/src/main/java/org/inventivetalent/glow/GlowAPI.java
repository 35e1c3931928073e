// Stand-in for GlowAPI: records and prints who sees whom glow.
package org.inventivetalent.glow;

import java.util.*;

import org.bukkit.entity.Player;

public class GlowAPI {

	public enum Color {
		AQUA, BLACK, BLUE, DARK_AQUA, DARK_BLUE, DARK_GRAY, DARK_GREEN, DARK_PURPLE, DARK_RED, GOLD, GRAY, GREEN, NONE, PURPLE, RED, WHITE, YELLOW
	}

	private static final Map<Player, Map<Player, Color>> colors = new HashMap<>();

	/**
	 * This only records and prints the glow for each viewer, unlike GlowAPI, which sends glow
	 * packets.
	 */
	public static void setGlowing(Player player, Color color, Collection<? extends Player> viewers) {
		Map<Player, Color> seen = colors.computeIfAbsent(player, key -> new HashMap<>());
		for (Player viewer : viewers)
			if (seen.put(viewer, color) != color)
				System.out.println("[glow] " + viewer.name + " sees " + player.name + (color == null ? " not glowing" : " glowing " + color));
	}

	public static boolean isGlowing(Player player, Collection<? extends Player> viewers, boolean checkAll) {
		Map<Player, Color> seen = colors.getOrDefault(player, Map.of());
		for (Player viewer : viewers)
			if ((seen.get(viewer) != null) != checkAll)
				return !checkAll;
		return checkAll;
	}
}
