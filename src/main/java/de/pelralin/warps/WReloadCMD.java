/*
 * Handles /WReload for any sender with the reload permission, player or console, by re-reading the
 * warp file into Utils.cfg.
 */
package de.pelralin.warps;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class WReloadCMD implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if (sender.hasPermission("system.warp.reload")) {
			Utils.reloadConfig();
			sender.sendMessage("§aThe Warp Config got Reloaded");
		} else {
			sender.sendMessage(Utils.getFinalMessage("Messages.NoPerms"));
			return true;
		}
		
		return true;
	}
}
