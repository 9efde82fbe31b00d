package org.bukkit.command;

/**
 * Stand-in for the Bukkit API: a command declared in a plug-in's plugin.yml.
 */
public class PluginCommand extends Command {
	
	private CommandExecutor executor;
	
	public CommandExecutor getExecutor() {
		return executor;
	}
	
	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
