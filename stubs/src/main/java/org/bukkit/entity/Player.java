// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public record Player(String name, boolean isOp) implements CommandSender {
    @Override
    public void sendMessage(String message) {
        // Prints to standard output, where Bukkit sends the text to the player's client.
        System.out.println("[" + name + "] " + message);
    }
}
