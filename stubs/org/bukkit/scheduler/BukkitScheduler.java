// Stand-in for the Bukkit API (not served here): runs sync tasks on ticks, async ones on threads.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
	private final ConcurrentLinkedQueue<Runnable> nextTick = new ConcurrentLinkedQueue<>();
	private final ExecutorService async = Executors.newCachedThreadPool();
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

	public void runTask(Plugin plugin, Runnable task)
	{
		nextTick.add(task);
	}

	public void runTaskAsynchronously(Plugin plugin, Runnable task)
	{
		async.execute(task);
	}

	public void cancelTask(int id)
	{
		tasks.remove(id);
	}

	public void tick()
	{
		for(Runnable task = nextTick.poll(); task != null; task = nextTick.poll())
		{
			task.run();
		}
		for(Runnable task : new ArrayList<>(tasks.values()))
		{
			task.run();
		}
		now++;
	}

	// Waits for the async tasks, as a stopping server does.
	public void shutdown() throws InterruptedException
	{
		// Repeating sync tasks stay in place and keep running on later ticks, while Bukkit cancels
		// a plugin's tasks when it is disabled.
		async.shutdown();
		async.awaitTermination(1, TimeUnit.MINUTES);
	}
}
