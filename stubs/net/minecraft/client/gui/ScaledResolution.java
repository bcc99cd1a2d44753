// Stand-in for the game's scaled resolution: the window at GUI scale 2.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int width, height;

    public ScaledResolution(Minecraft mc) { width = mc.field_71443_c / 2; height = mc.field_71440_d / 2; }
    /** getScaledWidth */
    public int func_78326_a() { return width; }
    /** getScaledHeight */
    public int func_78328_b() { return height; }
}
