/*
 * Stand-in for the Bukkit API: runs tasks, sync ones too, on a thread of its own, in ticks of 50 ms, no sooner
 * than the next tick.
 */
package org.bukkit.scheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> {
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		return thread;
	});
	private final Map<Integer, Future<?>> tasks = new ConcurrentHashMap<Integer, Future<?>>();
	private final AtomicInteger lastId = new AtomicInteger();
	
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		int id = lastId.incrementAndGet();
		tasks.put(id, executor.scheduleAtFixedRate(task, Math.max(delay, 1) * 50, Math.max(period, 1) * 50, TimeUnit.MILLISECONDS));
		return id;
	}
	
	public void cancelTask(int id) {
		Future<?> task = tasks.remove(id);
		if (task != null) {
			task.cancel(false);
		}
	}
}
