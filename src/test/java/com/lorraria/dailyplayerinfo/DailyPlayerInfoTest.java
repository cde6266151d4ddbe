/*
 * Drives the plug-in through the stub Server and checks what it prints and what its current and
 * data YAML files hold. Each test starts with both files deleted, standard output captured in a
 * buffer and a new Server enabling the plug-in. It ends by stopping the server and restoring
 * output. Console lines go through run, which returns only their output, and posted ticks the
 * scheduler until a Pastebin message shows. Pastes land as files under the pastebin.dir folder, so
 * a returned link can be read back.
 */
package com.lorraria.dailyplayerinfo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Utils fixes its paths once, so all tests share one data folder and clear its files.
class DailyPlayerInfoTest {

	private static final PrintStream STDOUT = System.out;
	/**
	 * Month-day-year in UTC, the same form as the 01-01-1970 key for day 0 below; UTC keeps it on
	 * the day that the epoch-millis count in enableSeedsFiles gives.
	 */
	private static final String TODAY = String.format("%tm-%<td-%<tY", LocalDate.now(ZoneOffset.UTC));
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void enable() throws Exception
	{
		new File("target/plugins/DailyPlayerInfo/data.yml").delete();
		new File("target/plugins/DailyPlayerInfo/current.yml").delete();
		// Set before every test because failedPostKeepsTheLink points it at a folder that cannot
		// be created.
		System.setProperty("pastebin.dir", "target/pastes");
		// Swapped in before the server starts, so the enable message is captured too; autoflush
		// puts each println straight into the buffer.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		server = new Server(new File("target/plugins"));
	}

	@AfterEach
	void disable() throws Exception
	{
		server.stop();
		System.setOut(STDOUT);
	}

	private String run(String... lines)
	{
		out.reset();
		for(String line : lines)
		{
			server.line(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	private void setCurrentDay(long day)
	{
		FileConfiguration current = Utils.getCurrentFileConfig();
		current.set("current-day", day);
		Utils.saveFile(Utils.getCurrentFile(), current);
	}

	// Ticks until the post's outcome is printed.
	private String posted() throws Exception
	{
		// Gives up after 500 rounds of at least 10 ms each. The buffer is not reset here, so
		// earlier output that already holds Pastebin ends the wait at once.
		for(int i = 0; i < 500 && !out.toString(StandardCharsets.UTF_8).contains("Pastebin"); i++)
		{
			Thread.sleep(10);
			server.tick();
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	private void tick(int times)
	{
		for(int i = 0; i < times; i++)
		{
			server.tick();
		}
	}

	@Test
	void enableSeedsFiles()
	{
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("has been loaded."));
		assertEquals(System.currentTimeMillis() / 86400000, Utils.getCurrentFileConfig().getInt("current-day"));
	}

	@Test
	void joinsCountUniqueNames()
	{
		run("join Alice", "join Bob", "join Alice");
		assertEquals(2, Utils.getCurrentFileConfig().getInt("unique-players"));
		assertEquals(List.of("Alice", "Bob"), Utils.getCurrentFileConfig().getStringList("unique-player-list"));
	}

	@Test
	void versionLinkUnknownDateAndInvalid()
	{
		assertTrue(run("dpi").contains("version §a1.0"));
		assertTrue(run("dpi link").contains("link is: §ahttp://pastebin.com/§e."));
		assertTrue(run("dpi " + TODAY).contains("Failed to retrieve data for that date."));
		assertTrue(run("dpi a b").contains("Invalid command!"));
	}

	@Test
	void lookupSaysWasForOneJoinOnly()
	{
		// The wording depends on the count: 0 gives were and joins, while 1 gives was and join.
		assertTrue(run("dpi forcesave", "dpi " + TODAY).contains("There were §a0 §eunique joins"));
		assertTrue(run("join Alice", "dpi forcesave", "dpi " + TODAY).contains("There was §a1 §eunique join on §a" + TODAY));
	}

	@Test
	void forcesaveRecordsKeepsTheDayAndPosts() throws Exception
	{
		run("join Alice", "join Bob", "dpi forcesave");
		// Waits out the first post before run resets the buffer, so the second wait sees only the
		// second post's message.
		posted();
		run("join Alice", "join Carol", "dpi forcesave");
		assertTrue(posted().contains("Pastebin successfully posted."));
		// The count is 3, not 4, because Alice, seen in both rounds, is counted once; forcesave
		// kept the day's players.
		assertEquals(3, Utils.getDataFileConfig().getInt(TODAY));
		FileConfiguration current = Utils.getCurrentFileConfig();
		assertEquals(3, current.getInt("unique-players"));
		assertTrue(Files.readString(Paths.get(URI.create(current.getString("current-link")))).contains(TODAY + ": 3"));
	}

	@Test
	void ticksSaveTheCountedDayOnANewDayUntilDisabled()
	{
		run("join Alice");
		setCurrentDay(0);
		tick(101);
		assertEquals(1, Utils.getDataFileConfig().getInt("01-01-1970"));
		assertEquals(List.of(), Utils.getCurrentFileConfig().getStringList("unique-player-list"));
		assertTrue(run("stop").contains("has been disabled."));
		// The stub scheduler keeps running repeating tasks after stop, so current-day staying at 0
		// over 201 ticks checks that the plug-in stopped its own day check.
		setCurrentDay(0);
		tick(201);
		assertEquals(0, Utils.getCurrentFileConfig().getInt("current-day"));
	}

	@Test
	void playersNeedPermissionOrOp() throws Exception
	{
		String bob = run("as Bob dpi link", "as Bob dpi " + TODAY, "as Bob dpi forcesave");
		// The -1 limit keeps trailing empty parts, so parts minus one counts the refusals even
		// when the output ends with one.
		assertEquals(3, bob.split("You do not have permission!", -1).length - 1);
		server.join(new Player("Carol", false, "dpi.lookup"));
		String carol = run("as Carol dpi link", "as Carol dpi forcesave");
		assertTrue(carol.contains("link is") && carol.contains("permission!"));
		// Bob holds no permissions, so only his op status lets this through.
		assertTrue(run("op Bob", "as Bob dpi forcesave").contains("force saved."));
	}

	@Test
	void failedPostKeepsTheLink() throws Exception
	{
		// Because target/plain is now a file, the stub cannot create target/plain/pastes, and its
		// post returns an error response.
		Files.writeString(Paths.get("target/plain"), "");
		System.setProperty("pastebin.dir", "target/plain/pastes");
		run("dpi forcesave");
		assertTrue(posted().contains("There was an error posting the Pastebin!"));
		assertEquals("http://pastebin.com/", Utils.getCurrentFileConfig().getString("current-link"));
	}
}
