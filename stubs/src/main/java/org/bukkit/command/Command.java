/*
 * Stand-in for the Bukkit API: a command that console lines can run.
 */
package org.bukkit.command;

public class Command {
}
