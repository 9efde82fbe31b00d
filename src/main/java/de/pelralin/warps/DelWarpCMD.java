/*
 * Handles /delWarp. A player sender with the delWarp or wildcard permission and exactly one
 * argument has that warp removed through Utils.deleteWarp, and anyone else gets a message instead.
 * Every path returns true, so Bukkit never adds its own usage text.
 */
package de.pelralin.warps;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DelWarpCMD implements CommandExecutor {
	
	/**
	 * Read once when the executor is built in onEnable, so a later /WReload does not change it.
	 */
	public String PREFIX = Utils.cfg.getString("Messages.prefix").replace("&", "§");
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Utils.cfg.getString("Messages.NoPlayer")).replace("%prefix%", PREFIX));
			return true;
		}
		
		Player player = (Player) sender;
		if (player.hasPermission("System.warp.delWarp") || player.hasPermission("System.warp.*")) {
			
			if (args.length == 1) {
				Utils.deleteWarp(args[0], player);
			} else {
				player.sendMessage(PREFIX + " §cUsage: /delWarp <Warp>");
				return true;
			}
			
		} else {
			player.sendMessage(Utils.noPerms);
			return true;
		}
		
		return true;
	}
}
