// Stand-in for the game's client player; chat it receives is printed and kept.
package net.minecraft.client.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
    public final List<String> chat = new ArrayList<String>();

    public EntityPlayerSP(World world, String name) { super(world, name); }
    @Override public void func_145747_a(ITextComponent component) {
        chat.add(component.func_150260_c());
        System.out.println("[client chat] " + component.func_150260_c());
    }
}
