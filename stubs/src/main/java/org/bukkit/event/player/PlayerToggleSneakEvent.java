// Stand-in for Bukkit's PlayerToggleSneakEvent.
package org.bukkit.event.player;

public class PlayerToggleSneakEvent extends PlayerEvent {
}
