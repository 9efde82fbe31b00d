/*
 * Plug-in entry point. On enable it checks for a newer release, stores itself in instance for the
 * scheduler calls in Utils, sets up the warp file and binds each command to its executor. The
 * executors must be created after Utils.setUpFiles, because their PREFIX fields read the file when
 * constructed. On disable it writes the in-memory warp name list back into the file, the only
 * place that list is saved.
 */
package de.pelralin.warps;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class WarpMain extends JavaPlugin {
	
	public static WarpMain instance;
	
	public void onEnable() {
		
		// The check address can be replaced with the warps.updateUrl system property.
		String url = System.getProperty("warps.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=76825");
		
		// Compares the latest version published on Spigot with the running one. A failed check is
		// printed, and the plug-in starts all the same.
		try {
			// Any response that is not exactly the running version string prints the notice, an
			// older version included.
			if (!callURL(url).equals(getDescription().getVersion())) {	
				Bukkit.getConsoleSender().sendMessage("§c------------------------------------------------");
				Bukkit.getConsoleSender().sendMessage("§8[§2Warps§8] §cAn new Update is available now§7:");
				Bukkit.getConsoleSender().sendMessage("https://www.spigotmc.org/resources/simple-warps.76825/");
				Bukkit.getConsoleSender().sendMessage("§c------------------------------------------------");
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		
		// Set before the commands are bound, so TeleportToWarp has it when scheduling a countdown.
		instance = this;
		
		Bukkit.getConsoleSender().sendMessage("§8[§2Warps§8] §aWarps Enabled!");
		Bukkit.getConsoleSender().sendMessage("§8[§2Warps§8] §cVersion§7: " + getDescription().getVersion());
		
		Utils.setUpFiles();
		
		// getCommand only finds commands declared in plugin.yml, so these names must match it.
		getCommand("warp").setExecutor(new WarpCMD());
		getCommand("setWarp").setExecutor(new SetWarpCMD());
		getCommand("delWarp").setExecutor(new DelWarpCMD());
		getCommand("warps").setExecutor(new WarpsCMD());
		getCommand("WReload").setExecutor(new WReloadCMD());
	}
	
	/**
	 * Reads the whole response one char at a time, with a read timeout of 60 seconds. Any failure,
	 * such as no network, is rethrown unchecked.
	 */
	public static String callURL(String myURL) {
		
	    StringBuilder sb = new StringBuilder();
	    URLConnection urlConn = null;
	    InputStreamReader in = null;
	    try {
	        URL url = new URL(myURL);
	        urlConn = url.openConnection();
	        if (urlConn != null) { 
	        	urlConn.setReadTimeout(60 * 1000);
	        }
	        if (urlConn != null && urlConn.getInputStream() != null) {
	            in = new InputStreamReader(urlConn.getInputStream(), Charset.defaultCharset());
	            BufferedReader bufferedReader = new BufferedReader(in);
	            if (bufferedReader != null) {
	                int cp;
	                while ((cp = bufferedReader.read()) != -1) {
	                    sb.append((char) cp);
	                }   
	                bufferedReader.close();
	            }
	        }
	        in.close();
	    } catch (Exception e) {
	        throw new RuntimeException("Exception while calling URL:"+ myURL, e);
	    } 

	    return sb.toString();
	}
	
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§8[§2Warps§8] §cWarps Disabled!");
		Bukkit.getConsoleSender().sendMessage("§8[§2Warps§8] §cVersion§7: " + getDescription().getVersion());
		
		// Coordinates were already saved on each change; this is where names added or removed
		// since enable reach the file.
		Utils.cfg.set("warps", Utils.warps);
		Utils.save();
		
	}
}
