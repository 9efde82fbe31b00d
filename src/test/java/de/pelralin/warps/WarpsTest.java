/*
 * Walks a server's life from a fresh install: enable, update check, setting, using, listing and
 * deleting warps, then reload and disable. The tests run in @Order order and share the plug-in and
 * warps.yml, so each relies on what the earlier ones left, such as the warp Home from test 3 and
 * the edited cooldowntime. Running one alone, or reordering them, breaks the expected output.
 */
package de.pelralin.warps;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * One test a job, in the order of a server's life from a fresh install: each goes on from the
 * warps the one before left.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WarpsTest {
	
	/**
	 * Holds the console output of the first enable, so that tests 1 and 2 can both check it.
	 */
	static String enabled;
	
	@BeforeAll
	static void startFresh() throws IOException {
		// With no warps.yml the plug-in has to write its defaults, which test 1 reads back.
		Files.deleteIfExists(Server.yml.toPath());
		enabled = Server.start(Server.published("1.0"));
	}
	
	@Test
	@Order(1)
	void enableMakesWarpsYmlWithDefaults() {
		// The console prefix reads Warps, while the saved message prefix reads Warp.
		assertEquals("§8[§2Warps§8] §aWarps Enabled!\n§8[§2Warps§8] §cVersion§7: 1.0\n", enabled);
		YamlConfiguration saved = Server.saved();
		assertEquals("&8[&2Warp&8]", saved.getString("Messages.prefix"));
		assertEquals("%prefix% &6Teleporting to %warp% in %seconds%", saved.getString("Messages.WarpTeleportCountDown"));
		assertTrue(saved.getBoolean("Boolean.cooldown"));
		assertEquals(3, saved.getInt("Boolean.cooldowntime"));
	}
	
	@Test
	@Order(2)
	void updateCheckPrintsNoticeOnlyForAnotherVersion() throws IOException {
		assertFalse(enabled.contains("Update"), enabled);
		// A published 1.1 differs from the running 1.0, so this second start prints the notice. It
		// also leaves a second enabled instance, and later commands go to the first one.
		assertTrue(Server.start(Server.published("1.1")).contains("§cAn new Update is available now"));
	}
	
	@Test
	@Order(3)
	void setWarpSavesThePlaceUnderTheUpperCasedName() {
		// alice stands at yaw 91.6 and pitch -12.4 when she saves Home.
		String out = Server.type("op alice", "tp alice 10.5 70 -5 91.6 -12.4", "sudo alice setWarp Home");
		assertTrue(out.endsWith("[alice] §8[§2Warp§8] §aThe Warp Home got created\n"), out);
		// The saved yaw and pitch are whole numbers: 91.6 became 92.0 and -12.4 became -12.0,
		// while Y 70 became 70.0. The name Home is stored as HOME.
		assertEquals("{X=10.5, Y=70.0, Z=-5.0, Yaw=92.0, Pitch=-12.0, World=world}", Server.saved().get("warp.HOME").toString());
	}
	
	@Test
	@Order(4)
	void warpCountsDownThenTeleports() throws Exception {
		// Cuts the countdown to one second, and WReload makes the plug-in read the edited file.
		Server.edit("cooldowntime: 3", "cooldowntime: 1");
		// Two players at once: each countdown counts from cooldowntime, teleports its player once and ends.
		Server.type("WReload");
		// bob is no operator, yet his warp goes through.
		Server.type("sudo alice warp home", "sudo bob warp home");
		// The teleports run on the scheduler's thread after the countdown, later than type
		// returns. So the test waits, then reads Server.out directly, which still holds everything
		// since the reset in type.
		Thread.sleep(2000);
		String at = " is now in world at 10.5 70.0 -5.0, yaw 92.0, pitch -12.0\n", done = "] §8[§2Warp§8] §6your now by the home warp\n";
		// Both countdown lines come first, then alice's teleport and message, then bob's, in the
		// order the warps were started.
		assertEquals("[alice] §8[§2Warp§8] §6Teleporting to home in 1\n[bob] §8[§2Warp§8] §6Teleporting to home in 1\nalice" + at + "[alice" + done + "bob" + at
				+ "[bob" + done, Server.out.toString(UTF_8));
	}
	
	@Test
	@Order(5)
	void warpsListsTheNames() {
		// The list shows the name as typed, Home, not the stored key HOME.
		assertEquals("[alice] §8[§2Warp§8] §aAll Warps:\n[alice] - Home\n", Server.type("sudo alice warps"));
	}
	
	@Test
	@Order(6)
	void delWarpRemovesTheWarp() {
		String out = Server.type("sudo alice delWarp home", "sudo alice warps");
		assertEquals("[alice] §8[§2Warp§8] The Warp home got deleted\n[alice] §cNo Warp Exists yet!\n", out);
		// Only the X coordinate under warp.HOME is checked to be gone.
		assertFalse(Server.saved().isSet("warp.HOME.X"));
	}
	
	@Test
	@Order(7)
	void wReloadReadsEditedMessages() throws IOException {
		// Rewrites the default WarpNotExist text that the enable saved, and WReload then reads it.
		Server.edit("That Warp does not exist", "Unknown warp");
		String out = Server.type("WReload", "sudo alice warp nowhere");
		// The reload notice goes to the console without a prefix, and the missing-warp message now
		// carries the edited text.
		assertEquals("§aThe Warp Config got Reloaded\n[alice] §8[§2Warp§8] §cUnknown warp\n", out);
	}
	
	@Test
	@Order(8)
	void disableWritesTheNameList() {
		// Adds Spawn, so the name list written on disable is not empty.
		Server.type("sudo alice setWarp Spawn");
		// StandInServer.stop runs onDisable of each enabled instance.
		assertTrue(Server.capture(StandInServer::stop).contains("§8[§2Warps§8] §cWarps Disabled!\n"));
		// Home was deleted in test 6, so Spawn is the only name left.
		assertEquals(List.of("Spawn"), Server.saved().getStringList("warps"));
	}
}
