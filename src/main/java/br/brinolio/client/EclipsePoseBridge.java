package br.brinolio.client;

import java.lang.reflect.Method;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;

/** Chama PoseHooks do EXOVISUAL por reflexão, sem depender dele para compilar.
 *  Sem o mod carregado a ausência da classe/método é normal e a pose vanilla permanece. */
public final class EclipsePoseBridge {
    /**
     * Lookup state is static, so one attempt is shared by every caller.
     */
    private static boolean checked;
    private static Method apply;

    public static void apply(ModelBiped model, Entity entity, float partialTicks) {
        if (!checked) {
            checked = true;
            try {
                Class<?> hooks = Class.forName("br.exovisual.animation.PoseHooks");
                apply = hooks.getMethod("apply", ModelBiped.class, Entity.class, float.class);
            } catch (ReflectiveOperationException | LinkageError ignored) {
            }
        }
        if (apply == null) return;
        // Any failure on the call clears apply, so the hook is never tried again and the vanilla
        // pose remains.
        try { apply.invoke(null, model, entity, partialTicks); }
        catch (ReflectiveOperationException | LinkageError ignored) { apply = null; }
    }
}
