/*
 * Checks the branches of the commands against a warps.yml that is written before the plug-in
 * starts. Because Boolean.cooldown is false, a warp teleports at once. startOnExistingWarpsYml
 * writes the file once, enables the plug-in on it and makes alice an operator. Each test then
 * types console lines through Server and compares everything printed. State such as carol's node,
 * and any plug-in instance enabled by a later start, stays for the rest of the class.
 */
package de.pelralin.warps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The branches the commands rest on, from a start on a warps.yml that already exists, with the
 * countdown off.
 */
class RulesTest {
	
	@BeforeAll
	static void startOnExistingWarpsYml() throws IOException {
		Files.createDirectories(Server.yml.toPath().getParent());
		// The warp is stored under SPAWN while the name list holds Spawn. NoPerms has no %prefix%,
		// so it prints without one.
		Files.writeString(Server.yml.toPath(), """
				warps: [Spawn]
				warp: {SPAWN: {X: 1.5, Y: 65.0, Z: 2.5, Yaw: 90.0, Pitch: 0.0, World: world}}
				Boolean: {cooldown: false}
				Messages: {prefix: '[W]', NoPlayer: '%prefix% players only', NoPerms: '&cno permission',
				  WarpCreate: 'created %warp%', WarpDelete: 'deleted %warp%', WarpTeleport: 'at %warp%', WarpNotExist: 'no warp %warp%'}
				""");
		Server.start(Server.published("1.0"));
		Server.type("op alice");
	}
	
	@Test
	void consoleGetsNoPlayer() {
		for (String command : new String[] { "warp", "setWarp", "delWarp", "warps" }) {
			// The console is no Player, so each command gets NoPlayer with %prefix% turned into
			// [W].
			assertEquals("[W] players only\n", Server.type(command + " spawn"));
		}
	}
	
	@Test
	void wrongArgumentCountGetsUsage() {
		// Each line has the wrong number of arguments: none for warp and delWarp, and two for
		// setWarp.
		assertEquals("[alice] [W] §cUsage: /warp <Warp>\n[alice] [W] §cUsage: /setWarp <Warp>\n[alice] [W] §cUsage: /delWarp <Warp>\n",
				Server.type("sudo alice warp", "sudo alice setWarp a b", "sudo alice delWarp"));
	}
	
	@Test
	void noNodeGetsNoPermsAndTheWildcardIsEnough() {
		// bob has no nodes and carol has only the wildcard. bob is refused on setWarp, delWarp and
		// WReload alike, while carol creates and deletes camp.
		StandInServer.player("carol").nodes.add("System.warp.*");
		assertEquals("[bob] §cno permission\n".repeat(3) + "[carol] created camp\n[carol] deleted camp\n",
				Server.type("sudo bob setWarp camp", "sudo bob delWarp camp", "sudo bob WReload", "sudo carol setWarp camp", "sudo carol delWarp camp"));
	}
	
	@Test
	void warpNamesMatchInAnyCaseAndTeleportAtOnceWithoutCountdown() {
		// SPAWN is found from spawn. With cooldown false, the teleport is printed before the
		// WarpTeleport message and no countdown line appears.
		assertEquals("alice is now in world at 1.5 65.0 2.5, yaw 90.0, pitch 0.0\n[alice] at spawn\n", Server.type("sudo alice warp spawn"));
	}
	
	@Test
	void missingWarpGetsWarpNotExist() {
		assertEquals("[alice] no warp nowhere\n".repeat(2), Server.type("sudo alice warp nowhere", "sudo alice delWarp nowhere"));
	}
	
	@Test
	void unreadableUpdateAddressIsPrintedAndTheEnableGoesOn() {
		String out = Server.start("file:/nonexistent");
		assertTrue(out.contains("Exception while calling URL:file:/nonexistent") && out.contains("Warps Enabled!"), out);
	}
}
