/*
 * Handles /setWarp with the same sender, permission and argument checks as /delWarp, then stores
 * the player's current position under the given name through Utils.createWarp.
 */
package de.pelralin.warps;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetWarpCMD implements CommandExecutor {
	
	/**
	 * Fixed at construction, which comes after setUpFiles has written the default prefix into the
	 * file.
	 */
	public String PREFIX = Utils.cfg.getString("Messages.prefix").replace("&", "§");
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Utils.cfg.getString("Messages.NoPlayer")).replace("%prefix%", PREFIX));
			return true;
		}
		
		Player player = (Player) sender;
		if (player.hasPermission("System.warp.setWarp") || player.hasPermission("System.warp.*")) {
			
			if (args.length == 1) {
				// The name is passed as typed, and Utils upper-cases it for the storage key.
				Utils.createWarp(args[0], player);
			} else {
				player.sendMessage(PREFIX + " §cUsage: /setWarp <Warp>");
				return true;
			}
			
		} else {
			player.sendMessage(Utils.noPerms);
			return true;
		}
		
		return true;
	}
}
