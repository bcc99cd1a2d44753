// Stand-in for the game's GL helper: texture unit ids and the last lightmap coordinates.
package net.minecraft.client.renderer;

public class OpenGlHelper {
    /** defaultTexUnit */ public static int field_77478_a = 0x84C0;
    /** lightmapTexUnit */ public static int field_77476_b = 0x84C1;
    /** GL_TEXTURE2 */ public static int field_176096_r = 0x84C2;
    public static float lastBrightnessX, lastBrightnessY;

    /** setLightmapTextureCoords */
    public static void func_77475_a(int unit, float x, float y) { if (unit == field_77476_b) { lastBrightnessX = x; lastBrightnessY = y; } }
}
