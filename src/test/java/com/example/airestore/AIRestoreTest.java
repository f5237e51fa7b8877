/*
 * Runs the stub server with scripted console lines and checks what the plugin prints: timer sweeps
 * that stop once it is disabled, the scan and status subcommands, and notices sent only to
 * operators.
 */
package com.example.airestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.junit.Test;

public class AIRestoreTest {

    /**
     * Swaps System.out for a buffer so everything Bukkit.main prints comes back as one string,
     * then restores the real stream.
     */
    private static String run(String... console) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        Bukkit.main(console);
        System.setOut(out);
        return buffer.toString();
    }

    @Test
    public void sweepsOnTimerUntilDisabled() throws Exception {
        // Two mobs show 0 after 19 ticks and 2 after the 20th; after stop, a new mob and 600 more
        // ticks leave the total at 2.
        String out = run("summon", "summon", "tick 19", "airestore", "tick 1", "airestore",
                "stop", "summon", "tick 600", "airestore");
        assertTrue(out.matches("(?s).*session: 0\n.*session: 2\n.*session: 2\n.*"));
    }

    @Test
    public void scanAndStatus() throws Exception {
        String out = run("summon", "airestore SCAN", "airestore scan", "airestore x", "x");
        assertTrue(out.contains("Done. Total mobs restored this session: 1"));
        assertTrue(out.contains("sweeps: 1 / 40"));
        assertTrue(out.endsWith("Unknown command: x\n"));
    }

    @Test
    public void announcesToOpsOnceUntilRearmed() throws Exception {
        String out = run("op Al", "join Bo", "tick 30000", "summon", "tick 30000");
        // The number of split pieces minus one counts "[Al]"; two means one notice per 30000-tick
        // run.
        assertEquals(2, out.split("\\[Al]").length - 1);
        assertEquals(-1, out.indexOf("[Bo]"));
    }
}
