package de.pelralin.warps;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.StandInServer;

/**
 * Starts the plug-in as the stand-in server does and types console lines into it, returning what
 * was printed.
 */
class Server {
	
	static final File yml = new File("plugins/warp/warps.yml");
	static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	
	static {
		// Autoflush and UTF-8 let the § signs, and the lines printed by players, the console,
		// stack traces and the scheduler's thread, all land in out.
		PrintStream console = new PrintStream(out, true, UTF_8);
		System.setOut(console);
		System.setErr(console);
	}
	
	/** The address of an update service that publishes the given version. */
	static String published(String version) throws IOException {
		// Writes the version into a temp file and returns its file: URI, so the update check reads
		// a local file.
		return Files.writeString(Files.createTempFile("latest", ""), version).toUri().toString();
	}
	
	static String start(String updateUrl) {
		// The property is set before the load, so it is already in place when the plug-in enables.
		System.setProperty("warps.updateUrl", updateUrl);
		return capture(() -> StandInServer.load(Server.class.getClassLoader()));
	}
	
	static String type(String... lines) {
		return capture(() -> {
			for (String line : lines) {
				StandInServer.dispatch(line);
			}
		});
	}
	
	static String capture(Runnable action) {
		// Anything printed before this is dropped. Prints from a countdown that arrive after
		// capture returns stay only in out, until the next call resets it.
		out.reset();
		action.run();
		return out.toString(UTF_8);
	}
	
	static YamlConfiguration saved() {
		return YamlConfiguration.loadConfiguration(yml);
	}
	
	static void edit(String from, String to) throws IOException {
		// String.replace changes every occurrence of from, not just the first.
		Files.writeString(yml.toPath(), Files.readString(yml.toPath()).replace(from, to));
	}
}
