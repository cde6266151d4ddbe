// Stand-in for a Minecraft server running Bukkit (not served here): loads the plug-in from its
// plugin.yml, ticks 20 times a second and reads players' and console commands from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	final PluginManager manager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final CommandSender console = message -> System.out.println(message);
	private final Map<String, Player> players = new HashMap<>();
	private final JavaPlugin plugin;

	// Loads the plug-in that plugin.yml names, with its data in pluginsFolder/NAME, and enables it.
	public Server(File pluginsFolder) throws Exception
	{
		// Reassigned for every Server made, as each test does, unlike Bukkit's setServer, which
		// throws once a server is set.
		Bukkit.server = this;
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin)Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, description.getName()), description);
		plugin.onEnable();
	}

	public void tick()
	{
		scheduler.tick();
	}

	public void join(Player player) throws Exception
	{
		players.put(player.getName(), player);
		manager.callEvent(new PlayerJoinEvent(player));
	}

	public void stop() throws InterruptedException
	{
		plugin.onDisable();
		scheduler.shutdown();
	}

	// Runs one console line; false after stop.
	public boolean line(String line)
	{
		String[] words = line.trim().split("\\s+", 3);
		try {
			switch(words[0])
			{
				case "join": join(player(words[1])); break;
				case "op": player(words[1]).setOp(true); break;
				case "as": dispatch(player(words[1]), words[2]); break;
				case "stop": stop(); return false;
				case "": break;
				default: dispatch(console, line.trim());
			}
		} catch(Exception ex)
		{
			System.out.println("Could not run '" + line + "' (" + ex + "). Try join NAME, op NAME, as NAME COMMAND or stop.");
		}
		return true;
	}

	private Player player(String name)
	{
		return players.computeIfAbsent(name, n -> new Player(n, false));
	}

	private void dispatch(CommandSender sender, String line)
	{
		String[] words = line.split("\\s+");
		PluginCommand command = plugin.getCommand(words[0]);
		if(command == null)
		{
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			// The executor's false return is dropped and no plugin.yml permission is checked
			// first. Bukkit's PluginCommand checks that permission and sends the usage text on
			// false.
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File(args.length > 0 ? args[0] : "plugins"));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() ->
		{
			new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while(true)
		{
			String line = lines.poll(50, TimeUnit.MILLISECONDS);
			if(line == null)
			{
				server.tick();
			} else if(!server.line(line))
			{
				return;
			}
		}
	}
}
