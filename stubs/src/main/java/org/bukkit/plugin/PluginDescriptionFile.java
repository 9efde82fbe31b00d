/*
 * Stand-in for the Bukkit API: what a plug-in reads of its plugin.yml.
 */
package org.bukkit.plugin;

public class PluginDescriptionFile {
	
	private final String version;
	
	public PluginDescriptionFile(String version) {
		this.version = version;
	}
	
	public String getVersion() {
		return version;
	}
}
