// Stand-in for the Bukkit API (not served here).
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	/**
	 * Replaced by each new Server with no check, unlike Bukkit's setServer.
	 */
	static Server server;

	public static PluginManager getPluginManager()
	{
		return server.manager;
	}

	public static BukkitScheduler getScheduler()
	{
		return server.scheduler;
	}

	public static CommandSender getConsoleSender()
	{
		return server.console;
	}
}
