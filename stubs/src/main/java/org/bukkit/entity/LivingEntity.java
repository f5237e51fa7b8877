// Bukkit API stand-in.
package org.bukkit.entity;

public class LivingEntity {
    private boolean ai = true;

    public boolean hasAI() {
        return ai;
    }

    public void setAI(boolean ai) {
        this.ai = ai;
    }
}
