/*
 * Stand-in for the Bukkit API: a player, whose messages and moves are printed on the console. An
 * operator has every permission node, anyone else only the nodes given to them.
 */
package org.bukkit.entity;

import java.util.Set;
import java.util.TreeSet;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	
	public boolean op;
	public final Set<String> nodes = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
	private final String name;
	private Location location;
	
	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}
	
	public Location getLocation() {
		return location;
	}
	
	public World getWorld() {
		return location.getWorld();
	}
	
	public boolean teleport(Location to) {
		location = to;
		System.out.println(name + " is now in " + to.getWorld().getName() + " at " + to.getX() + " " + to.getY() + " " + to.getZ()
				+ ", yaw " + to.getYaw() + ", pitch " + to.getPitch());
		return true;
	}
	
	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
	
	@Override
	public boolean hasPermission(String node) {
		return op || nodes.contains(node);
	}
}
