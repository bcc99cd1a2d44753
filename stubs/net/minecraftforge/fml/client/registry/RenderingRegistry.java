// Stand-in for Forge's rendering registry: each factory builds its renderer into the client's render manager.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;

public class RenderingRegistry {
    public static <T extends Entity> void registerEntityRenderingHandler(Class<T> type, IRenderFactory<? super T> factory) {
        Minecraft.func_71410_x().func_175598_ae().field_78729_o.put(type, factory.createRenderFor(Minecraft.func_71410_x().func_175598_ae()));
    }
}
