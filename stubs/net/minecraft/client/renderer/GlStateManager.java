// Stand-in for the game's GL state cache; the stand-in has no GL context, so every call only returns.
package net.minecraft.client.renderer;

public class GlStateManager {
    public enum CullFace { FRONT, BACK, FRONT_AND_BACK }

    /** alphaFunc */ public static void func_179092_a(int a, float b) {}
    /** bindTexture */ public static void func_179144_i(int a) {}
    /** color */ public static void func_179131_c(float a, float b, float c, float d) {}
    /** cullFace */ public static void func_187407_a(CullFace a) {}
    /** depthFunc */ public static void func_179143_c(int a) {}
    /** depthMask */ public static void func_179132_a(boolean a) {}
    /** disableAlpha */ public static void func_179118_c() {}
    /** disableBlend */ public static void func_179084_k() {}
    /** disableColorMaterial */ public static void func_179119_h() {}
    /** disableCull */ public static void func_179129_p() {}
    /** disableDepth */ public static void func_179097_i() {}
    /** disableLighting */ public static void func_179140_f() {}
    /** disableNormalize */ public static void func_179133_A() {}
    /** disableRescaleNormal */ public static void func_179101_C() {}
    /** disableTexture2D */ public static void func_179090_x() {}
    /** enableAlpha */ public static void func_179141_d() {}
    /** enableBlend */ public static void func_179147_l() {}
    /** enableColorMaterial */ public static void func_179142_g() {}
    /** enableCull */ public static void func_179089_o() {}
    /** enableDepth */ public static void func_179126_j() {}
    /** enableLighting */ public static void func_179145_e() {}
    /** enableNormalize */ public static void func_179108_z() {}
    /** enableRescaleNormal */ public static void func_179091_B() {}
    /** enableTexture2D */ public static void func_179098_w() {}
    /** matrixMode */ public static void func_179128_n(int a) {}
    /** popMatrix */ public static void func_179121_F() {}
    /** pushMatrix */ public static void func_179094_E() {}
    /** resetColor */ public static void func_179117_G() {}
    /** setActiveTexture */ public static void func_179138_g(int a) {}
    /** tryBlendFuncSeparate */ public static void func_179120_a(int a, int b, int c, int d) {}
}
