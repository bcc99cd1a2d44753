// Stand-in for the game's player: name, inventory, capabilities, spectator flag, teams for PvP.
package net.minecraft.entity.player;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public abstract class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer();
    public Container field_71069_bz = new Container();
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    private final String name;
    private boolean spectator;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        entityUniqueID = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
    @Override public String func_70005_c_() { return name; }
    /** isSpectator */
    public boolean func_175149_v() { return spectator; }
    public void setSpectator(boolean value) { spectator = value; }
    /** canAttackPlayer: not when both stand on the same team */
    public boolean func_96122_a(EntityPlayer other) { return !func_184191_r(other); }
    /** onUpdate, between the two phases of the player tick event */
    @Override public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.func_70071_h_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
