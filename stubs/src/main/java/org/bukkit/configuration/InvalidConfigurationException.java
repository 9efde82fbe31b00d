/*
 * Stand-in for the Bukkit API: a configuration file that is not valid YAML of sections.
 */
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
	
	public InvalidConfigurationException(Throwable cause) {
		super(cause);
	}
}
