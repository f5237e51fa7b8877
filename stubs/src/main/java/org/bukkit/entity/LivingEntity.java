// Bukkit API stand-in: only a mob takes AI; a player never does.
package org.bukkit.entity;

public class LivingEntity {
    private final boolean mob;
    private boolean ai;

    public LivingEntity(boolean mob) {
        this.mob = mob;
    }

    public boolean hasAI() {
        return ai;
    }

    public void setAI(boolean ai) {
        this.ai = ai && mob;
    }
}
