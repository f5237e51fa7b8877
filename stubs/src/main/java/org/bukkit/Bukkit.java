// Bukkit API and Minecraft server stand-in: main enables the plugin, then runs console lines.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static final List<LivingEntity> mobs = new ArrayList<>();
    private static final List<Player> players = new ArrayList<>();
    /**
     * Holds one task, so a second runTaskTimer replaces the first, unlike Bukkit, which keeps each
     * scheduled task.
     */
    private static Runnable task;
    private static long ticksUntilRun;
    private static long period;

    public static BukkitScheduler getScheduler() {
        return (plugin, run, delay, every) -> {
            task = run;
            ticksUntilRun = delay;
            period = every;
            return () -> task = null;
        };
    }

    public static List<World> getWorlds() {
        return List.of(() -> mobs);
    }

    public static Collection<Player> getOnlinePlayers() {
        return players;
    }

    public static void main(String[] console) throws Exception {
        mobs.clear();
        players.clear();
        task = null;
        String yml = new String(Bukkit.class.getResourceAsStream("/plugin.yml").readAllBytes());
        String main = yml.replaceAll("(?s).*\nmain: *(\\S+).*", "$1");
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        for (String line : console) {
            String[] words = line.split(" ");
            switch (words[0]) {
                case "summon" -> mobs.add(new LivingEntity(true));
                case "op", "join" -> {
                    players.add(new Player(words[1], words[0].equals("op")));
                    mobs.add(new LivingEntity(false));
                }
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        // A delay of 0 drops to -1 and never reaches 0, so the task never runs,
                        // unlike Bukkit, which runs it on the next tick.
                        if (task != null && --ticksUntilRun == 0) {
                            ticksUntilRun = period;
                            task.run();
                        }
                    }
                }
                case "stop" -> plugin.onDisable();
                default -> {
                    if (yml.contains("\n  " + words[0] + ":\n")) {
                        plugin.onCommand(System.out::println, new Command(), words[0],
                                Arrays.copyOfRange(words, 1, words.length));
                    } else {
                        System.out.println("Unknown command: " + words[0]);
                    }
                }
            }
        }
    }
}
