/*
 * Handles /warp. A player who gives exactly one name is passed to Utils.TeleportToWarp, which
 * checks the warp and runs any countdown. No permission is checked here.
 */
package de.pelralin.warps;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WarpCMD implements CommandExecutor {
	
	/**
	 * Fixed at construction, after setUpFiles has filled in the defaults.
	 */
	public String PREFIX = Utils.cfg.getString("Messages.prefix").replace("&", "§");
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Utils.cfg.getString("Messages.NoPlayer")).replace("%prefix%", PREFIX));
			return true;
		}
		
		if (args.length == 1) {
			// The cast is reached only after the instanceof test above has returned for console
			// senders.
			Player player = (Player) sender;
			Utils.TeleportToWarp(args[0], player);
		} else {
			sender.sendMessage(PREFIX + " §cUsage: /warp <Warp>");
			return true;
		}
		
		return true;
	}
}
