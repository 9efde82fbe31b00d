/*
 * Stand-in for the Bukkit API: the server's console, its scheduler and its one world, "world".
 */
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {
	
	private static final CommandSender console = new CommandSender();
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final World world = new World("world");
	
	public static CommandSender getConsoleSender() {
		return console;
	}
	
	public static BukkitScheduler getScheduler() {
		return scheduler;
	}
	
	public static World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}
}
