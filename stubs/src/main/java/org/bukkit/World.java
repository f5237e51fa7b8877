// Bukkit API stand-in.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.LivingEntity;

/**
 * Only getLivingEntities; Bukkit's World declares many more methods.
 */
public interface World {
    List<LivingEntity> getLivingEntities();
}
