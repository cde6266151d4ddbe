// Stand-in for the Bukkit API (not served here).
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private File dataFolder;
	private PluginDescriptionFile description;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	// Called by the host before onEnable. Makes the commands that plugin.yml declares.
	public final void init(File dataFolder, PluginDescriptionFile description)
	{
		this.dataFolder = dataFolder;
		this.description = description;
		for(String name : description.getCommands())
		{
			commands.put(name, new PluginCommand());
		}
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public PluginCommand getCommand(String name)
	{
		return commands.get(name.toLowerCase());
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	public PluginDescriptionFile getDescription()
	{
		return description;
	}
}
