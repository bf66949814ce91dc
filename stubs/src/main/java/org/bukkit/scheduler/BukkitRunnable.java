// Stand-in for the Bukkit API type org.bukkit.scheduler.BukkitRunnable: a task that knows its schedule.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * These methods are not synchronized here, unlike Bukkit's BukkitRunnable, whose scheduling and
 * cancel methods are.
 */
public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        if (task != null) throw new IllegalStateException("Already scheduled as " + task.getTaskId());
        task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
        return task;
    }

    public void cancel() { Bukkit.getScheduler().cancelTask(getTaskId()); }

    public int getTaskId() {
        if (task == null) throw new IllegalStateException("Not scheduled yet");
        return task.getTaskId();
    }
}
