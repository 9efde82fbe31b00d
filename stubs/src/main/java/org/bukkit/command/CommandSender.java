/*
 * Stand-in for the Bukkit API: as it is, the server console, which prints messages and has every
 * permission node.
 */
package org.bukkit.command;

public class CommandSender {
	
	public void sendMessage(String message) {
		System.out.println(message);
	}
	
	public boolean hasPermission(String node) {
		return true;
	}
}
