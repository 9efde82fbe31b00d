package de.pelralin.warps;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /warps, listing the saved warp names. Like /warp, it has no permission check.
 */
public class WarpsCMD implements CommandExecutor {
	
	/**
	 * Read once when the executor is built, so a later /WReload does not change this prefix.
	 */
	public String PREFIX = Utils.cfg.getString("Messages.prefix").replace("&", "§");
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		// The list is sent to a Player, so the console only gets the NoPlayer message.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Utils.cfg.getString("Messages.NoPlayer")).replace("%prefix%", PREFIX));
			return true;
		}
		
		Utils.listWarps((Player) sender);
		return true;
	}
}
