// Stand-in for the game's server player: op level for commands, chat it receives (printed and kept).
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    public final List<String> chat = new ArrayList<String>();
    private final MinecraftServer server;
    /** Operator level, 0 to 4, that commands check. */
    public int opLevel;

    public EntityPlayerMP(MinecraftServer server, WorldServer world, String name) { super(world, name); this.server = server; }
    /** getServerWorld */
    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }
    @Override public MinecraftServer func_184102_h() { return server; }
    @Override public void func_145747_a(ITextComponent component) {
        chat.add(component.func_150260_c());
        System.out.println("[chat] " + component.func_150260_c());
    }
    @Override public boolean func_70003_b(int level, String command) { return opLevel >= level; }
}
