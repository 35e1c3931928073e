// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	public final String name;
	public boolean op, sprinting, sneaking;

	public Player(String name) {
		this.name = name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
	}

	/**
	 * Ignores the permission name, so an op passes every check here, unlike Bukkit.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}
}
