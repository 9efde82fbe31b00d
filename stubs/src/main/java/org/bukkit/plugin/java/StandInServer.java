/*
 * Stand-in for a Bukkit server: enables each plug-in jar in plugins/, runs console lines until
 * "stop" or the end of input, then disables the plug-ins. A line is a command run by the console
 * ("WReload"), "sudo <player> <command> [args]" (run by that player, who joins at first mention
 * in "world" at 0 64 0, with no permission nodes), "op <player>", or
 * "tp <player> <x> <y> <z> [<yaw> <pitch>]".
 */
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	
	private static final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private static final Map<String, Player> players = new HashMap<String, Player>();
	
	public static void main(String[] args) throws IOException {
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, StandInServer.class.getClassLoader()));
		}
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = console.readLine()) != null && !line.trim().equals("stop")) {
			if (!line.isBlank()) {
				dispatch(line);
			}
		}
		stop();
		System.exit(0);
	}
	
	/**
	 * Enables the plug-in whose plugin.yml the loader holds. An exception is printed, and the
	 * plug-in is then left out.
	 */
	@SuppressWarnings("unchecked")
	public static void load(ClassLoader loader) {
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			Map<String, Object> yml = new Yaml().load(in);
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
			plugin.description = new PluginDescriptionFile(String.valueOf(yml.get("version")));
			for (String name : ((Map<String, Object>) yml.get("commands")).keySet()) {
				plugin.commands.put(name.toLowerCase(), new PluginCommand());
			}
			plugin.onEnable();
			plugins.add(plugin);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}
	
	public static void dispatch(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("op")) {
			player(words[1]).op = true;
		} else if (words[0].equals("tp")) {
			Location to = new Location(Bukkit.getWorld("world"), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			if (words.length > 6) {
				to.setYaw(Float.parseFloat(words[5]));
				to.setPitch(Float.parseFloat(words[6]));
			}
			player(words[1]).teleport(to);
		} else if (words[0].equals("sudo")) {
			run(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
		} else {
			run(Bukkit.getConsoleSender(), words);
		}
	}
	
	public static Player player(String name) {
		return players.computeIfAbsent(name, key -> new Player(key, new Location(Bukkit.getWorld("world"), 0, 64, 0)));
	}
	
	private static void run(CommandSender sender, String[] words) {
		String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(label);
			if (command != null && command.getExecutor() != null) {
				command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		System.out.println("Unknown command: " + label);
	}
}
