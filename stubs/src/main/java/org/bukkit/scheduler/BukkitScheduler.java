// Bukkit API stand-in.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler {
    /**
     * Only runTaskTimer; Bukkit's scheduler declares many more.
     */
    BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period);
}
