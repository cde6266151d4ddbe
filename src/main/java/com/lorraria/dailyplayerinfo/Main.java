/*
 * Plugin entry point. onEnable stores the instance first, because Utils builds its file paths from
 * Main.getPlugin() when that class is first used. It then creates the files, registers the join
 * listener and the dpi command executor, and starts the day-change task. onDisable cancels that
 * task and clears the instance.
 */
package com.lorraria.dailyplayerinfo;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Plugin plugin;
	private PluginManager manager = Bukkit.getPluginManager();
	private FileSaver saver = new FileSaver();
	
	public void onEnable()
	{
		plugin = this;
		
		//Check and create files as necessary
		Utils.checkFiles();
		
		//Register join listener
		manager.registerEvents(new JoinListener(), this);
		
		//Set command handlers
		getCommand("dpi").setExecutor(new DPICommand());
		
		//Begin scheduler
		saver.runTask();
		
		//Done
		Utils.sendConsoleMessage("§b[§cDPI§b] §cDailyPlayerInfo §ehas been loaded.");
	}
	
	public void onDisable()
	{
		//Stop scheduler
		saver.cancel();
		
		plugin = null;
		
		Utils.sendConsoleMessage("§b[§cDPI§b] §cDailyPlayerInfo §ehas been disabled.");
	}
	
	public static Plugin getPlugin()
	{
		return plugin;
	}
}
