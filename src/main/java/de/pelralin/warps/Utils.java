/*
 * Keeps all warps in one YAML file under plugins/warp and serves the command classes from it. A
 * warp is stored as warp.<NAME>.X/Y/Z/Yaw/Pitch/World with the name upper-cased, so lookups ignore
 * case. A separate in-memory name list keeps the spelling first typed and feeds /warps. createWarp
 * and deleteWarp save coordinates at once, but the name list goes back into the file only in
 * WarpMain.onDisable.
 */
package de.pelralin.warps;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Utils {
	
	public static File file = new File("plugins/warp/warps.yml");
	public static File folder = new File("plugins/warp/");
	
	/**
	 * Loaded when the class is first used, which is the setUpFiles call in onEnable; every member
	 * reads and writes this one object.
	 */
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	/**
	 * Read only here, at class load, and reloadConfig does not refresh it.
	 */
	public static List<String> warps = cfg.getStringList("warps");
	
	public static String PREFIX;
	public static String noPerms;
	/**
	 * Nothing here adds to it, so a new file starts with an empty warps list.
	 */
	public static List<String> defaultWarps = new ArrayList<String>();
	public static String noPlayer;
	
	/**
	 * Defaults are added and saved only when warps.yml does not exist yet. An existing file is used
	 * as it is. PREFIX, noPerms and noPlayer are set on every start.
	 */
	public static void setUpFiles() {
		if (!folder.exists()) {
			folder.mkdir();
		}
		
		if (!file.exists()) {
			try {
				file.createNewFile();
				cfg.addDefault("warps", defaultWarps);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			Utils.cfg.addDefault("Messages.prefix", "&8[&2Warp&8]");
			Utils.cfg.addDefault("Messages.WarpCreate", "%prefix% &aThe Warp %warp% got created");
			Utils.cfg.addDefault("Messages.allWarps", "%prefix% &aAll Warps:");
			Utils.cfg.addDefault("Messages.WarpsMessages", "- %warp%");
			Utils.cfg.addDefault("Messages.noWarpExist", "&cNo Warp Exists yet!");
			Utils.cfg.addDefault("Messages.WarpDelete", "%prefix% The Warp %warp% got deleted");
			Utils.cfg.addDefault("Messages.WarpTeleport", "%prefix% &6your now by the %warp% warp");
			Utils.cfg.addDefault("Messages.WarpTeleportCountDown", "%prefix% &6Teleporting to %warp% in %seconds%");
			Utils.cfg.addDefault("Boolean.cooldown", true);
			Utils.cfg.addDefault("Boolean.cooldowntime", 3);
			Utils.cfg.addDefault("Messages.NoPerms", "&cYou dont have Permission to execute this Command!");
			Utils.cfg.addDefault("Messages.WarpNotExist", "%prefix% &cThat Warp does not exist");
			Utils.cfg.addDefault("Messages.NoPlayer", "%prefix% &cYou must be a Player to Perform this Command!");
			// copyDefaults turns the defaults above into real values, so save writes them into the
			// new file.
			Utils.cfg.options().copyDefaults(true);
			
			save();
		}
		
		// translateAlternateColorCodes only turns & followed by a colour or format code into §,
		// but getFinalMessage later overwrites PREFIX with a plain replace of every &.
		PREFIX = ChatColor.translateAlternateColorCodes('&', Utils.cfg.getString("Messages.prefix"));
		// %prefix% is filled with the already translated prefix before the rest of the text is
		// translated.
		noPerms = ChatColor.translateAlternateColorCodes('&', Utils.cfg.getString("Messages.NoPerms").replace("%prefix%", PREFIX));
		noPlayer = ChatColor.translateAlternateColorCodes('&', Utils.cfg.getString("Messages.NoPlayer").replace("%prefix%", PREFIX));
		
	}
	
	public static void save() {
		try {
			Utils.cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the file into the existing cfg. The warps list, noPerms, noPlayer and the command
	 * classes' PREFIX fields keep their old values.
	 */
	public static void reloadConfig() {
		try {
			Utils.cfg.load(file);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	public static void TeleportToWarp(String warp, Player player) {
		
		// A warp counts as present only if its X key exists under the upper-cased name.
		if (Utils.cfg.get("warp." + warp.toUpperCase() + ".X") != null) {
			
			double x = Utils.cfg.getDouble("warp." + warp.toUpperCase() + ".X");
			double y = Utils.cfg.getDouble("warp." + warp.toUpperCase() + ".Y");
			double z = Utils.cfg.getDouble("warp." + warp.toUpperCase() + ".Z");
			float yaw = (float) Utils.cfg.getDouble("warp." + warp.toUpperCase() + ".Yaw");
			float pitch = (float) Utils.cfg.getDouble("warp." + warp.toUpperCase() + ".Pitch");
			String w = Utils.cfg.getString("warp." + warp.toUpperCase() + ".World");
			World world = Bukkit.getWorld(w);
			
			Location warploc = new Location(world, x, y, z);
			warploc.setYaw(yaw);
			warploc.setPitch(pitch);
			
			if (cfg.getBoolean("Boolean.cooldown") == true) {
				
				// The period is cooldowntime * 10 ticks. With the default of 3 that is 30 ticks
				// per step. Each countdown has its own count and task id, and runs on the server thread.
				var countdown = new Runnable() {
					
					// Countdown seconds left; the task decrements it before the first message
					int secondsLeft = cfg.getInt("Boolean.cooldowntime") + 1;
					// Filled from the scheduler's return value when the task is scheduled, so run
					// can cancel its own repeating task once it teleports.
					int taskId;
					
					@Override
					public void run() {
						
						secondsLeft--;
						// Messages go out only at 3, 2 and 1. With the default cooldowntime of 3,
						// secondsLeft starts at 4 and the four runs see 3, 2, 1 and 0, so the
						// teleport comes 90 ticks after the first message. A cooldowntime of 5
						// gives two silent runs first.
						if (secondsLeft == 3) {
							player.sendMessage(getFinalMessage("Messages.WarpTeleportCountDown", warp).replace("%seconds%", String.valueOf(secondsLeft)));
						} else if (secondsLeft == 2) {
							player.sendMessage(getFinalMessage("Messages.WarpTeleportCountDown", warp).replace("%seconds%", String.valueOf(secondsLeft)));
						} else if (secondsLeft == 1) {
							player.sendMessage(getFinalMessage("Messages.WarpTeleportCountDown", warp).replace("%seconds%", String.valueOf(secondsLeft)));
						} else if (secondsLeft == 0) {
							player.teleport(warploc);
							player.sendMessage(getFinalMessage("Messages.WarpTeleport", warp));
							Bukkit.getScheduler().cancelTask(taskId);
						}
						
					}
				};
				// With a delay of 0, the first run does not wait for a period.
				countdown.taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(WarpMain.instance, countdown, 0l, cfg.getLong("Boolean.cooldowntime")*10L);
				
			} else {
				player.teleport(warploc);
				player.sendMessage(Utils.getFinalMessage("Messages.WarpTeleport", warp));
			}
		} else {
			player.sendMessage(Utils.getFinalMessage("Messages.WarpNotExist", warp));
		}
	}
	
	/**
	 * Overwrites any warp with the same upper-cased name. The name is added to the list as typed,
	 * unless it is listed in any case already.
	 */
	public static void createWarp(String name, Player player) {
		double x = player.getLocation().getX();
		double y = player.getLocation().getY();
		double z = player.getLocation().getZ();
		// Rounded to whole degrees and widened back to float, so a yaw of 91.6 is stored as 92.0.
		float yaw = Math.round(player.getLocation().getYaw());
		float pitch = Math.round(player.getLocation().getPitch());
		String world = player.getWorld().getName();
		
		Utils.cfg.set("warp." + name.toUpperCase() + ".X", x);
		Utils.cfg.set("warp." + name.toUpperCase() + ".Y", y);
		Utils.cfg.set("warp." + name.toUpperCase() + ".Z", z);
		Utils.cfg.set("warp." + name.toUpperCase() + ".Yaw", yaw);
		Utils.cfg.set("warp." + name.toUpperCase() + ".Pitch", pitch);
		Utils.cfg.set("warp." + name.toUpperCase() + ".World", world);
		
		// Coordinates reach the disk here, but the name added below reaches the file only on
		// disable.
		save();
		
		if (Utils.warps.stream().noneMatch(name::equalsIgnoreCase)) {
			Utils.warps.add(name);
		}
		player.sendMessage(getFinalMessage("Messages.WarpCreate", name));
	}
	
	public static void deleteWarp(String name, Player player) {
		
		if (Utils.cfg.isSet("warp." + name.toUpperCase() + ".X"))  {
			Utils.cfg.set("warp." + name.toUpperCase() + ".X", null);
			Utils.cfg.set("warp." + name.toUpperCase() + ".Y", null);
			Utils.cfg.set("warp." + name.toUpperCase() + ".Z", null);
			Utils.cfg.set("warp." + name.toUpperCase() + ".Yaw", null);
			Utils.cfg.set("warp." + name.toUpperCase() + ".Pitch", null);
			Utils.cfg.set("warp." + name.toUpperCase() + ".World", null);
			
			save();
			
			// Removes every listed spelling that matches ignoring case; the message uses the name
			// as typed.
			Utils.warps.removeIf(name::equalsIgnoreCase);
			player.sendMessage(getFinalMessage("Messages.WarpDelete", name));
		} else {
			player.sendMessage(getFinalMessage("Messages.WarpNotExist", name));
		}
		
	}
	
	/**
	 * Lists the in-memory names, not the warp keys in the file, so each shows the spelling it was
	 * created with.
	 */
	public static void listWarps(Player player) {
		if (Utils.warps.isEmpty()) {
			player.sendMessage(getFinalMessage("Messages.noWarpExist"));
		} else {
			player.sendMessage(getFinalMessage("Messages.allWarps"));
			for (String warp : Utils.warps) {
				player.sendMessage(getFinalMessage("Messages.WarpsMessages", warp));
			}
		}
		
	}
	
	/**
	 * The warp name is inserted after & becomes §, so an & in a name stays literal. For example,
	 * "%prefix% &aThe Warp %warp% got created" with a&b and the default prefix gives "§8[§2Warp§8]
	 * §aThe Warp a&b got created".
	 */
	public static String getFinalMessage(String Path, String warp) {
		PREFIX = cfg.getString("Messages.prefix").replace("&", "§");
		return Utils.cfg.getString(Path).replace("%prefix%", PREFIX).replace("&", "§").replace("%warp%", warp);
	}
	
	public static String getFinalMessage(String Path) {
		PREFIX = cfg.getString("Messages.prefix").replace("&", "§");
		return Utils.cfg.getString(Path).replace("%prefix%", PREFIX).replace("&", "§");
	}
}
