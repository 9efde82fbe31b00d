package org.bukkit.command;

/**
 * Stand-in for the Bukkit API: a command that console lines can run.
 */
public class Command {
}
