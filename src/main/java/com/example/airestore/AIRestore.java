/*
 * Re-enables AI on living entities in every loaded world that have it switched off, counting only
 * those that accept it. A repeating scheduler task started in onEnable drives sweep, which updates
 * the shared counters. The command handler either reads those counters or calls sweep directly.
 * After a long run of sweeps that find nothing, the console and online operators are told once.
 */
package com.example.airestore;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public final class AIRestore extends JavaPlugin {

    /**
     * Kept so onDisable can cancel the repeating task.
     */
    private BukkitTask sweepTask;
    private int consecutiveCleanSweeps = 0;
    private long totalRestored = 0;
    /**
     * Makes the safe message go out once per clean streak. It is cleared whenever a sweep fixes
     * something, so a later streak can announce again.
     */
    private boolean announcedSafe = false;

    // Check every 30 seconds (600 ticks)
    private static final long SWEEP_INTERVAL_TICKS = 600L;
    // After this many clean sweeps in a row, announce that we think it's safe to remove
    private static final int CLEAN_SWEEPS_BEFORE_SAFE = 40; // roughly 20 minutes of no problems

    @Override
    public void onEnable() {
        getLogger().info("AIRestore enabled - checking loaded chunks every 30s for mobs with AI disabled.");
        // The first run comes after 20 ticks, about one second, and then one runs every 600 ticks.
        sweepTask = Bukkit.getScheduler().runTaskTimer(this, this::sweep, 20L, SWEEP_INTERVAL_TICKS);
    }

    @Override
    public void onDisable() {
        if (sweepTask != null) {
            sweepTask.cancel();
        }
    }

    private void sweep() {
        int fixedThisSweep = 0;
        for (World world : Bukkit.getWorlds()) {
            for (LivingEntity entity : world.getLivingEntities()) {
                if (!entity.hasAI()) {
                    entity.setAI(true);
                    // Players and armor stands never take AI.
                    if (entity.hasAI()) {
                        fixedThisSweep++;
                    }
                }
            }
        }

        if (fixedThisSweep > 0) {
            totalRestored += fixedThisSweep;
            // Any fix restarts the clean streak from zero.
            consecutiveCleanSweeps = 0;
            announcedSafe = false;
            getLogger().info("Restored AI on " + fixedThisSweep + " mob(s). Total restored this session: " + totalRestored);
        } else {
            consecutiveCleanSweeps++;
            // Example: 40 clean sweeps at 30 s each is about 20 minutes. On the 41st clean sweep
            // nothing is sent, because announcedSafe is already true.
            if (consecutiveCleanSweeps >= CLEAN_SWEEPS_BEFORE_SAFE && !announcedSafe) {
                announcedSafe = true;
                String msg = "[AIRestore] No frozen mobs found in loaded chunks for a while now. "
                        + "It's probably safe to remove this plugin. "
                        + "Note: this only checks chunks that have actually loaded during that time - "
                        + "if you have far-off farms or builds you haven't visited recently, walk/fly through those first to be sure.";
                getLogger().info(msg);
                Bukkit.getOnlinePlayers().stream()
                        .filter(p -> p.isOp())
                        .forEach(p -> p.sendMessage(msg));
            }
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length > 0 && args[0].equalsIgnoreCase("scan")) {
            sender.sendMessage("Running an immediate scan...");
            // A manual scan shares the counters with timed sweeps, so a clean scan also advances
            // the streak.
            sweep();
            sender.sendMessage("Done. Total mobs restored this session: " + totalRestored);
            return true;
        }
        // With no argument, or any argument but scan, the status is shown; true is returned either
        // way.
        sender.sendMessage("AIRestore status:");
        sender.sendMessage("- Total mobs restored this session: " + totalRestored);
        sender.sendMessage("- Consecutive clean sweeps: " + consecutiveCleanSweeps + " / " + CLEAN_SWEEPS_BEFORE_SAFE);
        sender.sendMessage("- Use /airestore scan to force an immediate check.");
        return true;
    }
}
