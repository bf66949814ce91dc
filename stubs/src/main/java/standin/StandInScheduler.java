// Stand-in implementation of Bukkit API org.bukkit.scheduler.BukkitScheduler: tasks run on
// the console thread when their tick comes.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

final class StandInScheduler implements BukkitScheduler {
    private final StandInServer server;
    private final List<Task> tasks = new ArrayList<>();
    private long tick;
    private int nextId = 1;

    StandInScheduler(StandInServer server) { this.server = server; }
    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) { return add(plugin, task, 0, 0); }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return add(plugin, task, Math.max(0, delay), Math.max(1, period));
    }

    @Override
    public void cancelTask(int taskId) {
        for (Task t : tasks) if (t.id == taskId) t.cancelled = true;
    }

    @Override
    public void cancelTasks(Plugin plugin) {
        for (Task t : tasks) if (t.owner == plugin) t.cancelled = true;
    }

    void advance() { tick++; }

    /** Runs every task due at the current tick, including those that become due meanwhile. */
    void runDue() {
        while (true) {
            tasks.removeIf(t -> t.cancelled);
            Task next = tasks.stream().filter(t -> t.due <= tick).findFirst().orElse(null);
            if (next == null) return;
            if (next.period > 0) next.due += next.period;
            else tasks.remove(next);
            try {
                next.task.run();
            } catch (Throwable e) {
                server.getLogger().log(Level.WARNING,
                        "Task #" + next.id + " for " + next.owner.getName() + " generated an exception", e);
            }
        }
    }

    /**
     * No enabled check; Bukkit throws IllegalPluginAccessException for a disabled plugin's task.
     */
    private Task add(Plugin plugin, Runnable task, long delay, long period) {
        Task t = new Task(nextId++, plugin, task, tick + delay, period);
        tasks.add(t);
        return t;
    }

    private static final class Task implements BukkitTask {
        final int id;
        final Plugin owner;
        final Runnable task;
        final long period;
        long due;
        boolean cancelled;

        Task(int id, Plugin owner, Runnable task, long due, long period) {
            this.id = id;
            this.owner = owner;
            this.task = task;
            this.due = due;
            this.period = period;
        }

        @Override
        public int getTaskId() { return id; }
        @Override
        public Plugin getOwner() { return owner; }
        @Override
        public boolean isCancelled() { return cancelled; }
        @Override
        public void cancel() { cancelled = true; }
    }
}
