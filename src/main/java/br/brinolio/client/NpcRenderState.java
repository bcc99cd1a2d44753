/*
 * Captures the OpenGL state an NPC effect may disturb, switches to a flat translucent setup, and
 * puts the captured state back afterwards. Every saved value is read by field initializers and the
 * constructor, so the capture happens when an instance is built and must come before effect().
 * close() writes the values back, which fits a try-with-resources block around the drawing.
 * Restores go through GlStateManager in pairs, a throwaway value and then the saved one, so the
 * manager's cache sees a change and does not skip the final call.
 */
package br.brinolio.client;

import java.nio.FloatBuffer;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;

public final class NpcRenderState implements AutoCloseable {
    private final boolean blend = GL11.glIsEnabled(GL11.GL_BLEND), lighting = GL11.glIsEnabled(GL11.GL_LIGHTING),
            depth = GL11.glIsEnabled(GL11.GL_DEPTH_TEST), alpha = GL11.glIsEnabled(GL11.GL_ALPHA_TEST),
            cull = GL11.glIsEnabled(GL11.GL_CULL_FACE), rescale = GL11.glIsEnabled(GL12.GL_RESCALE_NORMAL),
            normalize = GL11.glIsEnabled(GL11.GL_NORMALIZE), material = GL11.glIsEnabled(GL11.GL_COLOR_MATERIAL),
            depthWrite = GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK);
    private final int src = GL11.glGetInteger(GL14.GL_BLEND_SRC_RGB), dst = GL11.glGetInteger(GL14.GL_BLEND_DST_RGB),
            srcAlpha = GL11.glGetInteger(GL14.GL_BLEND_SRC_ALPHA), dstAlpha = GL11.glGetInteger(GL14.GL_BLEND_DST_ALPHA),
            depthFunction = GL11.glGetInteger(GL11.GL_DEPTH_FUNC), alphaFunction = GL11.glGetInteger(GL11.GL_ALPHA_TEST_FUNC),
            cullFace = GL11.glGetInteger(GL11.GL_CULL_FACE_MODE), active = GL11.glGetInteger(GL13.GL_ACTIVE_TEXTURE),
            matrixMode = GL11.glGetInteger(GL11.GL_MATRIX_MODE);
    private final float alphaRef = GL11.glGetFloat(GL11.GL_ALPHA_TEST_REF), line = GL11.glGetFloat(GL11.GL_LINE_WIDTH),
            lx = OpenGlHelper.lastBrightnessX, ly = OpenGlHelper.lastBrightnessY;
    private final FloatBuffer color = BufferUtils.createFloatBuffer(16);
    /**
     * units lists the three texture units whose 2D binding and enable flag are saved into textures
     * and textured at the same index.
     */
    private final int[] units = {OpenGlHelper.field_77478_a, OpenGlHelper.field_77476_b, OpenGlHelper.field_176096_r}, textures = new int[3];
    private final boolean[] textured = new boolean[3];
    private boolean closed;

    public NpcRenderState() {
        GL11.glGetFloat(GL11.GL_CURRENT_COLOR, color);
        // Switch away and back so the cached active unit matches the real one
        GlStateManager.func_179138_g(active == OpenGlHelper.field_77478_a ? OpenGlHelper.field_77476_b : OpenGlHelper.field_77478_a);
        GlStateManager.func_179138_g(active);
        // Each unit must be selected before its binding and enable flag can be read. The loop
        // leaves units[2] selected, so the active unit is selected again afterwards.
        for (int i = 0; i < 3; i++) {
            GlStateManager.func_179138_g(units[i]);
            textures[i] = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
            textured[i] = GL11.glIsEnabled(GL11.GL_TEXTURE_2D);
        }
        GlStateManager.func_179138_g(active);
    }

    /**
     * Selects unit field_77478_a and applies the blend factors SRC_ALPHA and ONE_MINUS_SRC_ALPHA
     * for colour and ONE and ZERO for alpha. It passes false to the depth-mask call that close()
     * feeds depthWrite. It sets the field_77476_b brightness to 240, 240, the same call close()
     * uses to put back the saved lastBrightness pair. Nothing here is recorded, so close()
     * restores only the constructor snapshot.
     */
    public void effect() {
        GlStateManager.func_179138_g(OpenGlHelper.field_77478_a);
        GlStateManager.func_179090_x();
        GlStateManager.func_179140_f();
        GlStateManager.func_179129_p();
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.func_179132_a(false);
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);
    }

    @Override
    public void close() {
        // The flag makes a second close() a no-op, so closing explicitly inside try-with-resources
        // does not restore stale values over later changes.
        if (closed) return;
        closed = true;
        // Each state is first set to a different value so GlStateManager's cache cannot skip the real restore
        GlStateManager.func_179132_a(!depthWrite);
        GlStateManager.func_179132_a(depthWrite);
        // A saved GL_LESS is preceded by GL_LEQUAL, and any other saved function is preceded by
        // GL_LESS.
        GlStateManager.func_179143_c(depthFunction == GL11.GL_LESS ? GL11.GL_LEQUAL : GL11.GL_LESS);
        GlStateManager.func_179143_c(depthFunction);
        // GL_ALWAYS is a throwaway value sent before the saved function and reference.
        GlStateManager.func_179092_a(GL11.GL_ALWAYS, 0.0F);
        GlStateManager.func_179092_a(alphaFunction, alphaRef);
        // Each factor gets a dummy that differs from the saved one. For example, a saved
        // SRC_ALPHA, ONE_MINUS_SRC_ALPHA, ONE, ZERO is preceded by ONE, ZERO, ZERO, ONE.
        GlStateManager.func_179120_a(src == GL11.GL_ONE ? GL11.GL_ZERO : GL11.GL_ONE, dst == GL11.GL_ZERO ? GL11.GL_ONE : GL11.GL_ZERO, srcAlpha == GL11.GL_ONE ? GL11.GL_ZERO : GL11.GL_ONE, dstAlpha == GL11.GL_ZERO ? GL11.GL_ONE : GL11.GL_ZERO);
        GlStateManager.func_179120_a(src, dst, srcAlpha, dstAlpha);
        // A saved GL_FRONT is preceded by BACK, and every other mode is preceded by FRONT. Any
        // mode other than GL_FRONT or GL_FRONT_AND_BACK is restored as BACK.
        GlStateManager.func_187407_a(cullFace == GL11.GL_FRONT ? GlStateManager.CullFace.BACK : GlStateManager.CullFace.FRONT);
        GlStateManager.func_187407_a(cullFace == GL11.GL_FRONT ? GlStateManager.CullFace.FRONT : cullFace == GL11.GL_FRONT_AND_BACK ? GlStateManager.CullFace.FRONT_AND_BACK : GlStateManager.CullFace.BACK);
        // Each flag block issues both calls of a toggle and ends with the one the saved flag
        // selects. For example, func_179147_l comes last when blending was on, the same call
        // effect() makes.
        if (blend) {
            GlStateManager.func_179084_k();
            GlStateManager.func_179147_l();
        } else {
            GlStateManager.func_179147_l();
            GlStateManager.func_179084_k();
        }
        if (lighting) {
            GlStateManager.func_179140_f();
            GlStateManager.func_179145_e();
        } else {
            GlStateManager.func_179145_e();
            GlStateManager.func_179140_f();
        }
        if (depth) {
            GlStateManager.func_179097_i();
            GlStateManager.func_179126_j();
        } else {
            GlStateManager.func_179126_j();
            GlStateManager.func_179097_i();
        }
        if (alpha) {
            GlStateManager.func_179118_c();
            GlStateManager.func_179141_d();
        } else {
            GlStateManager.func_179141_d();
            GlStateManager.func_179118_c();
        }
        if (cull) {
            GlStateManager.func_179129_p();
            GlStateManager.func_179089_o();
        } else {
            GlStateManager.func_179089_o();
            GlStateManager.func_179129_p();
        }
        if (rescale) {
            GlStateManager.func_179101_C();
            GlStateManager.func_179091_B();
        } else {
            GlStateManager.func_179091_B();
            GlStateManager.func_179101_C();
        }
        if (normalize) {
            GlStateManager.func_179133_A();
            GlStateManager.func_179108_z();
        } else {
            GlStateManager.func_179108_z();
            GlStateManager.func_179133_A();
        }
        if (material) {
            GlStateManager.func_179119_h();
            GlStateManager.func_179142_g();
        } else {
            GlStateManager.func_179142_g();
            GlStateManager.func_179119_h();
        }
        for (int i = 0; i < 3; i++) {
            GlStateManager.func_179138_g(units[i]);
            // The direct bind skips the cache. It covers a saved binding of 0, where the dummy 0
            // and the saved 0 below are the same value.
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, textures[i]);
            GlStateManager.func_179144_i(0);
            GlStateManager.func_179144_i(textures[i]);
            if (textured[i]) {
                GlStateManager.func_179090_x();
                GlStateManager.func_179098_w();
            } else {
                GlStateManager.func_179098_w();
                GlStateManager.func_179090_x();
            }
        }
        // Selects again the unit that was active at capture, because the loop left units[2]
        // selected.
        GlStateManager.func_179138_g(active);
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lx, ly);
        GlStateManager.func_179117_G();
        // Only indices 0 to 3 of the colour buffer filled in the constructor are read back.
        GlStateManager.func_179131_c(color.get(0), color.get(1), color.get(2), color.get(3));
        // Line width and matrix mode are set once, with no dummy step before them.
        GL11.glLineWidth(line);
        GlStateManager.func_179128_n(matrixMode);
    }

}
