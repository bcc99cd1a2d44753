// Stand-in for FML's tick events.
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.relauncher.Side;

public class TickEvent extends Event {
    /**
     * Unlike FML's TickEvent, this stub has no type field.
     */
    public final Side side;
    public final Phase phase;

    public enum Phase { START, END }

    public TickEvent(Side side, Phase phase) { this.side = side; this.phase = phase; }

    /** Fired before and after each update of a player. */
    public static class PlayerTickEvent extends TickEvent {
        public final EntityPlayer player;

        public PlayerTickEvent(Phase phase, EntityPlayer player) { super(player.field_70170_p.field_72995_K ? Side.CLIENT : Side.SERVER, phase); this.player = player; }
    }
}
