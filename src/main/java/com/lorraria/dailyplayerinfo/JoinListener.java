package com.lorraria.dailyplayerinfo;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Upon join, adds the user's name to a list in the config. This
 * list will be fetched when it's time to save the amount. 
 */
public class JoinListener implements Listener{
	
	@EventHandler
	public void onEvent(PlayerJoinEvent ev)
	{
		Player p = ev.getPlayer();
		String pName = p.getName();
		FileConfiguration config = Utils.getCurrentFileConfig();
		
		//Check for file existence
		Utils.checkFiles();
		
		//Read unique-player-list
		List<String> uniquePlayerNames = config.getStringList("unique-player-list");
		
		//If the names list does not contain the name, add it and count it
		if(!uniquePlayerNames.contains(pName))
		{
			uniquePlayerNames.add(pName);
			config.set("unique-players", config.getInt("unique-players") + 1);
		}
		
		//Save and write
		config.set("unique-player-list", uniquePlayerNames);
		// Written on every join so the count survives a restart.
		Utils.saveFile(Utils.getCurrentFile(), config);
	}
}
