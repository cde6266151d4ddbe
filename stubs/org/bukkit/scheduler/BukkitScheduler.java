// Stand-in for the Bukkit API (not served here): runs a repeating task first after its delay, then every period ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
	private int lastId = 0;
	private long now = 0;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period)
	{
		long[] next = {now + delay};
		tasks.put(++lastId, () ->
		{
			if(now >= next[0])
			{
				next[0] += period;
				task.run();
			}
		});
		return lastId;
	}

	public void cancelTask(int id)
	{
		tasks.remove(id);
	}

	public void tick()
	{
		for(Runnable task : new ArrayList<>(tasks.values()))
		{
			task.run();
		}
		now++;
	}
}
