// Stand-in for the game's tameable animal: an owner UUID.
package net.minecraft.entity.passive;

import java.util.UUID;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.IEntityOwnable;
import net.minecraft.world.World;

public abstract class EntityTameable extends EntityAgeable implements IEntityOwnable {
    private UUID owner;

    public EntityTameable(World world) { super(world); }
    @Override public UUID func_184753_b() { return owner; }
}
