/*
 * Locates two files in the plugin's data folder: data.yml holds the date-to-count history, and
 * current.yml holds the running day number, count, player list and last paste link. Each config
 * getter loads a fresh copy from disk, so changes take effect only after saveFile writes them
 * back, and separately loaded copies do not see each other's edits. checkFiles recreates the
 * folder and both files if they are missing.
 */
package com.lorraria.dailyplayerinfo;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Utils {

	/**
	 * Built once when the class is first loaded, so Main.getPlugin() must already be set by then.
	 */
	private static String dataFilePath = Main.getPlugin().getDataFolder() + File.separator + "data.yml";
	private static String currentFilePath = Main.getPlugin().getDataFolder() + File.separator + "current.yml";
	
	public static void sendConsoleMessage(String message)
	{
		Bukkit.getConsoleSender().sendMessage(message);
	}
	
	public static void checkFiles()
	{
		//Make sure data folder exists
		File dataFolder = Main.getPlugin().getDataFolder();
		if(!dataFolder.exists())
		{
			dataFolder.mkdirs();
		}
		
		//Make sure data.yml exists
		File dataFile = new File(dataFilePath);
		if(!dataFile.exists())
		{
			try {
				dataFile.createNewFile();
			} catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		//Make sure current.yml exists
		File currentFile = new File(currentFilePath);
		if(!currentFile.exists())
		{
			try {
				currentFile.createNewFile();
				// A new current.yml is seeded with a default link, today's day number and a zero
				// count, so the first day-change check finds no change.
				FileConfiguration config = getCurrentFileConfig();
				long time = System.currentTimeMillis();
				int dayTime = 86400000;
				long dayNo = (time - time % dayTime) / dayTime;
				
				config.set("current-link", "http://pastebin.com/");
				config.set("current-day", dayNo);
				config.set("unique-players", 0);
				
				saveFile(Utils.getCurrentFile(), config);
			} catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	public static File getDataFile()
	{
		return new File(dataFilePath);
	}
	
	public static FileConfiguration getDataFileConfig()
	{
		return YamlConfiguration.loadConfiguration(getDataFile());
	}
	
	public static File getCurrentFile()
	{
		return new File(currentFilePath);
	}
	
	public static FileConfiguration getCurrentFileConfig()
	{
		return YamlConfiguration.loadConfiguration(getCurrentFile());
	}
	
	/**
	 * Saves the FileConfiguration specified in argument
	 * <b>config</b> to the file specified.
	 * 
	 * @param file The file to save to
	 * @param config The FileConfiguration to write
	 */
	public static void saveFile(File file, FileConfiguration config)
	{
		try {
			// Errors are only printed, so callers carry on as if the write succeeded.
			config.save(file);
		} catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
