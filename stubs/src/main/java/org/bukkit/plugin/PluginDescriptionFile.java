package org.bukkit.plugin;

/**
 * Stand-in for the Bukkit API: what a plug-in reads of its plugin.yml.
 */
public class PluginDescriptionFile {
	
	private final String version;
	
	public PluginDescriptionFile(String version) {
		this.version = version;
	}
	
	public String getVersion() {
		return version;
	}
}
