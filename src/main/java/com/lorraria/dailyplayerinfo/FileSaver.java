/*
 * Closes out each UTC day's unique-join count. A repeating sync task compares the current day
 * number with the one stored in current.yml and calls save when they differ, and save can also be
 * called directly to force a save. save copies the stored count into data.yml under the stored
 * day's date, moves current.yml to today and clears the counters on a new day. It then posts the
 * whole history table as a paste off the main thread and writes the returned link back on the main
 * thread.
 */
package com.lorraria.dailyplayerinfo;

import com.besaba.revonline.pastebinapi.Pastebin;
import com.besaba.revonline.pastebinapi.impl.factory.PastebinFactory;
import com.besaba.revonline.pastebinapi.paste.Paste;
import com.besaba.revonline.pastebinapi.paste.PasteBuilder;
import com.besaba.revonline.pastebinapi.paste.PasteExpire;
import com.besaba.revonline.pastebinapi.paste.PasteVisiblity;
import com.besaba.revonline.pastebinapi.response.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;
import java.util.TimeZone;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;

public class FileSaver {
	
	/**
	 * Scheduler task id, kept so that cancel can stop the repeating check.
	 */
	private int id = 0;
	
	public void runTask()
	{
		// Runs on the main thread with no delay and then every 100 ticks, so a day change is
		// noticed within that interval.
		id = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable()
		{
			public void run()
			{
				FileConfiguration currentConfig = Utils.getCurrentFileConfig();
				long time = System.currentTimeMillis();
				int dayTime = 86400000;
				// Whole days since the epoch in UTC. For example, a time of 172800005 ms gives
				// (172800005 - 5) / 86400000 = 2.
				long dayNo = (time - time % dayTime) / dayTime;
				int currentDay = currentConfig.getInt("current-day");

				//If the current day's number is different than the saved current day, save
				if(dayNo != currentDay)
				{
					//Time to save!
					FileSaver.save();
				}
			}
		}, 0L, 100L);
	}
	
	public void cancel()
	{
		Bukkit.getScheduler().cancelTask(id);
	}
	
	public static void save()
	{
		FileConfiguration currentConfig = Utils.getCurrentFileConfig();
		FileConfiguration dataConfig = Utils.getDataFileConfig();
		long time = System.currentTimeMillis();
		int dayTime = 86400000;
		long dayNo = (time - time % dayTime) / dayTime;
		
		//Check files in case they've been deleted
		Utils.checkFiles();
		
		//Save information
		currentConfig.set("saved-today", true);
		int uniquePlayers = currentConfig.getInt("unique-players");
		// The key is the UTC date of the day that was counted.
		long savedDay = currentConfig.getInt("current-day");
		SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Multiplying the stored day number by the day length gives that day's UTC midnight in
		// milliseconds, which is then formatted as the key.
		String date = format.format(new Date(savedDay * dayTime));
		// On a forced save within the same day, savedDay equals dayNo, so today's entry is
		// overwritten with the running count and the counters below are kept.
		dataConfig.set(date, uniquePlayers);
		currentConfig.set("current-day", dayNo);
		// The reset must come after the count is copied into data, on a new day only.
		if(savedDay != dayNo)
		{
			currentConfig.set("unique-players", 0);
			currentConfig.set("unique-player-list", new ArrayList<String>());
		}
		
		//Save files
		Utils.saveFile(Utils.getDataFile(), dataConfig);
		Utils.saveFile(Utils.getCurrentFile(), currentConfig);
		
		//Post Pastebin
		String apiKey = "YOUR_PASTEBIN_API_KEY";
		PastebinFactory factory = new PastebinFactory();
		Pastebin pastebin = factory.createPastebin(apiKey);
		PasteBuilder builder = factory.createPaste();
		// Only top-level keys are read, so the table lists each date entry in data.yml with its
		// count.
		Set<String> data = dataConfig.getKeys(false);
		StringBuilder sb = new StringBuilder();
		sb.append("Date      | Unique Joins\n");
		for(String str : data)
		{
			sb.append(str + ": " + dataConfig.getInt(str) + "\n");
		}
		builder.setTitle("Unique Player Logins - " + date);
		builder.setRaw(sb.toString());
		builder.setMachineFriendlyLanguage("text");
		builder.setVisiblity(PasteVisiblity.Unlisted);
		builder.setExpire(PasteExpire.OneDay);
		Paste paste = builder.build();
		// The post runs off the main thread; its result is handled back on it.
		Bukkit.getScheduler().runTaskAsynchronously(Main.getPlugin(), new Runnable()
		{
			public void run()
			{
				Response<String> result = pastebin.post(paste);
				Bukkit.getScheduler().runTask(Main.getPlugin(), new Runnable()
				{
					public void run()
					{
						// On error, the previous current-link stays in current.yml.
						if(result.hasError())
						{
							Utils.sendConsoleMessage("§a[§cDPI§a] §cThere was an error posting the Pastebin!");
						} else {
							Utils.sendConsoleMessage("§a[§cDPI§a] §aPastebin successfully posted.");
							String link = result.get();
							// current.yml is reloaded rather than reused, because the post
							// finishes later and join events may have saved the file in the
							// meantime.
							FileConfiguration currentConfig = Utils.getCurrentFileConfig();
							currentConfig.set("current-link", link);
							Utils.saveFile(Utils.getCurrentFile(), currentConfig);
						}
					}
				});
			}
		});
	}
}
