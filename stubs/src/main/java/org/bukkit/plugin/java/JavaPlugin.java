/*
 * Stand-in for the Bukkit API: the main class of a plug-in, which the server enables and disables.
 */
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	
	PluginDescriptionFile description;
	/** The commands of plugin.yml, by lower-cased name. */
	final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	
	public PluginDescriptionFile getDescription() {
		return description;
	}
	
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}
	
	public void onEnable() {
	}
	
	public void onDisable() {
	}
}
