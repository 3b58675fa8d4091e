/*
 * Runs the plug-in end to end inside an in-process Server: each test gets a fresh server over a
 * new temporary plugins folder, feeds it scripted join, command and chat lines, and compares the
 * captured output with text built from StaffManager's static messages. to builds what one message
 * yields when it is sent to the listed players in turn. The update-url property is set before
 * load, because load enables the plug-in and with it the update check, and the last test changes
 * the property between loads.
 */
package me.bradavio.staffmanager;

import static me.bradavio.staffmanager.StaffManager.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StaffManagerTest {
	Path dir;
	Server server;
	/**
	 * The server and every player print into this one buffer, so it keeps all messages in the
	 * order they were sent.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void start() throws Exception {
		System.setProperty("staffmanager.update-url", "file:stubs/update.txt");
		dir = Files.createTempDirectory("plugins");
		server = new Server(dir.toFile(), new PrintStream(out, true, "UTF-8"));
		server.load();
	}

	/**
	 * Resets the buffer first, so the result holds only what these lines produced; the lines run
	 * in order, and each one sees the state left by the ones before it.
	 */
	String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) server.line(line);
		return out.toString("UTF-8");
	}

	/**
	 * Example: to("hi", "a", "b") gives "[a] hi\n[b] hi\n".
	 */
	static String to(String message, String... players) {
		String s = "";
		for (String p : players) s += "[" + p + "] " + message + "\n";
		return s;
	}

	@Test
	void loadSavesConfigOnlyWhenAbsent() throws Exception {
		Path config = dir.resolve("StaffManager/config.yml");
		// Edits the copy written by the first load; the second load must keep the edit, so prefix
		// shows SM.
		Files.writeString(config, Files.readString(config).replace("StaffManager&8]", "SM&8]"));
		server.load();
		assertEquals(Methods.color("&8[&3SM&8] "), prefix);
	}

	@Test
	void helpOnlyForOperatorsWithUse() throws Exception {
		// op passes every permission check, while staffmanager.use alone draws no reply at all.
		run("join admin op", "join mod staffmanager.use");
		assertTrue(run("admin /staffmanager").contains("/stafflist"));
		assertEquals("", run("mod /staffmanager"));
	}

	@Test
	void staffChatModes() throws Exception {
		run("join mod staffmanager.staffchat", "join bob");
		// Trace: a bare /staffchat toggles on and then off; disable while off gives the
		// already-disabled message; on, enable and off then give enabled, already-enabled and
		// disabled.
		String on = to(prefix + sc_enabled, "mod"), off = to(prefix + sc_disabled, "mod");
		assertEquals(on + off + to(prefix + sc_already_disabled, "mod") + on + to(prefix + sc_already_enabled, "mod") + off,
				run("mod /staffchat", "mod /staffchat", "mod /staffchat disable", "mod /staffchat on", "mod /staffchat enable", "mod /staffchat off"));
		assertEquals(to(prefix + noperm, "bob"), run("bob /staffchat on"));
	}

	@Test
	void staffChatGoesToStaffInTheReloadedFormat() throws Exception {
		run("join mod staffmanager.staffchat staffmanager.reload", "join helper staffmanager.staffchat", "join bob", "mod /staffchat");
		// The &a the player typed stays untranslated, so the format colours the frame but not the
		// message text.
		assertEquals(to(staff_prefix + " §bmod§8: §f&ahi", "mod", "helper"), run("mod &ahi"));
		// Replaces the whole config with a single format key; the console's reload below needs no
		// permission, since the console passes every check.
		Files.writeString(dir.resolve("StaffManager/config.yml"), "StaffChatFormat: '&7%player%/%displayname%: %message%'");
		assertEquals(to(prefix + noperm, "helper"), run("helper /staffchat reload"));
		assertEquals(to(prefix + reload, "mod"), run("mod /staffchat reload"));
		assertEquals(to(prefix + reload, "CONSOLE"), run("console /staffchat reload"));
		// With the new format both %player% and %displayname% become mod, and the format's own &7
		// is translated.
		assertEquals(to("§7mod/mod: hi", "mod", "helper"), run("mod hi"));
	}

	@Test
	void chatLock() throws Exception {
		run("join admin staffmanager.chatlock staffmanager.chatlock.bypass", "join mod staffmanager.staffchat", "join bob", "mod /staffchat");
		// Unlike the other refusals, this one carries no prefix.
		assertEquals(to(noperm, "bob"), run("bob /chatlock"));
		assertEquals(to(prefix + chatlock_enabled, "admin", "mod", "bob"), run("admin /chatlock"));
		// Only bob is blocked: admin holds the bypass, and mod's line goes through staff chat,
		// where only mod holds the permission to see it.
		assertEquals(to(chatlocked, "bob"), run("bob hi"));
		assertEquals(to("<admin> hi", "admin", "mod", "bob"), run("admin hi"));
		assertEquals(to(staff_prefix + " §bmod§8: §fhi", "mod"), run("mod hi"));
		// Two lines in one run: the unlock notice is broadcast first, then bob's chat reaches
		// everyone again.
		assertEquals(to(prefix + chatlock_disabled, "admin", "mod", "bob") + to("<bob> hi", "admin", "mod", "bob"), run("admin /chatlock", "bob hi"));
	}

	@Test
	void clearChat() throws Exception {
		run("join admin staffmanager.clearchat", "join bob");
		// One hundred blank lines reach every player before the notice, which ends with the name
		// of whoever cleared the chat.
		assertEquals(to(" ", "admin", "bob").repeat(100) + to(prefix + clearchat_message + "admin", "admin", "bob"), run("admin /clearchat"));
		assertEquals("", run("bob /clearchat"));
		// endsWith is used because the output begins with the blank lines.
		assertTrue(run("console /clearchat").endsWith(to(prefix + clearchat_message + "CONSOLE", "admin", "bob")));
	}

	@Test
	void staffList() throws Exception {
		run("join mod staffmanager.stafflist staffmanager.staff", "join bob", "join helper staffmanager.staff");
		// bob lacks staffmanager.staff, so he is left out of the list.
		assertTrue(run("mod /stafflist").endsWith(" [§bmod, §bhelper]\n"));
		assertEquals(to(prefix + noperm, "bob"), run("bob /stafflist"));
	}

	@Test
	void staffJoinAndGroupManagerPrefix() throws Exception {
		// GroupManager reads each prefix from its own config.yml under the player's name, so only
		// mod gets one.
		Files.createDirectories(dir.resolve("GroupManager"));
		Files.writeString(dir.resolve("GroupManager/config.yml"), "mod: '&c[Mod] '");
		assertEquals("", run("join bob"));
		assertEquals(to(staff_prefix + "§c[Mod] §bmod §7joined the server.", "bob", "mod"), run("join mod staffmanager.staffjoin staffmanager.staffchat"));
		run("mod /staffchat");
		assertEquals(to(staff_prefix + " §c[Mod] §bmod§8: §fhi", "mod"), run("mod hi"));
		assertEquals(to(staff_prefix + "§bhelper §7joined the server.", "bob", "mod", "helper"), run("join helper staffmanager.staffjoin"));
		// With GroupManager gone, the prefix is dropped and the join text gains a space after
		// staff_prefix.
		server.plugins.remove("GroupManager");
		assertEquals(to(staff_prefix + " §bmod§8: §fhi", "mod") + to(staff_prefix + " §bhelp §7joined the server.", "bob", "mod", "helper", "help"), run("mod hi", "join help staffmanager.staffjoin"));
	}

	@Test
	void updateNoticeForOperatorsWhenTheVersionDiffers() throws Exception {
		// bob is not an operator, so he gets no update notice.
		assertEquals("", run("join bob"));
		assertTrue(run("join admin op").contains("update now!"));
		// Reset by hand, because the static flag keeps its value from the earlier load.
		Updater.needsUpdate = false;
		// Writes the plug-in's own version, so the check finds no difference and the flag stays
		// false.
		Path same = Files.writeString(dir.resolve("version.txt"), getInstance().getDescription().getVersion());
		System.setProperty("staffmanager.update-url", same.toUri().toString());
		server.load();
		assertFalse(Updater.needsUpdate);
	}
}
