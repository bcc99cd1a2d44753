// Stand-in for Forge's player event and its respawn clone event.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    private final EntityPlayer entityPlayer;

    public PlayerEvent(EntityPlayer player) { super(player); entityPlayer = player; }
    public EntityPlayer getEntityPlayer() { return entityPlayer; }

    /** Fired when a player is re-created on respawn; the new player takes what it must keep from the original. */
    public static class Clone extends PlayerEvent {
        private final EntityPlayer original;
        private final boolean wasDeath;

        public Clone(EntityPlayer newPlayer, EntityPlayer original, boolean wasDeath) { super(newPlayer); this.original = original; this.wasDeath = wasDeath; }
        public EntityPlayer getOriginal() { return original; }
    }
}
