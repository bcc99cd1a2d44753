/*
 * Builds, once and only when the exobosses mod is loaded, a list of encounter contract templates
 * by reading that mod's catalog through reflection, and uses the same link to turn an entity into
 * a descriptive tag. Each template target is a three-part filter "kind|elementId|rankId" that
 * matches checks against such a tag, and advance raises progress on active encounter contracts
 * whose filter matches. If the API version differs or any lookup fails, the list stays empty and
 * describe yields an empty tag, which matches and advance both reject.
 */
package br.brinolio;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.fml.common.Loader;

public final class BossContracts {
    private static boolean resolved;
    private static Method describe;
    private static final List<Contracts.Template> templates = new ArrayList<>();

    private BossContracts() {}

    private static void resolve() {
        if (resolved) return;
        // Set before the work so a failed resolution is never retried; later calls just see the
        // empty state.
        resolved = true;
        if (!Loader.isModLoaded("exobosses")) return;
        try {
            Class<?> api = Class.forName("br.exobosses.api.BossApi");
            if (api.getField("VERSION").getInt(null) != 1) return;
            Method nativeDescribe = api.getMethod("describe", Entity.class);
            Class<?> catalog = Class.forName("br.exobosses.Catalog");
            int size = (Integer) catalog.getMethod("size").invoke(null);
            Method element = catalog.getMethod("element", int.class);
            Method rank = catalog.getMethod("rank", int.class);
            // At most 32 catalog elements are read; each gives one miniboss and one boss template
            // whose target leaves the rank part empty, e.g. "boss|abc|".
            for (int i = 0; i < Math.min(size, 32); i++) {
                Object entry = element.invoke(null, i);
                String id = (String) entry.getClass().getField("id").get(entry);
                String name = (String) entry.getClass().getField("suffix").get(entry);
                for (String kind : new String[] {"miniboss", "boss"}) {
                    templates.add(new Contracts.Template(
                            (kind.equals("boss") ? "Ruptura " : "Vigília ") + name, "encounter",
                            kind + "|" + id + "|", "", "Derrote um " + (kind.equals("boss") ? "chefe" : "mini chefe")
                            + " " + name + ". Vale qualquer nome sorteado desta afinidade.",
                            1, 1, kind.equals("boss") ? 380 : 95, kind.equals("boss") ? 24 : 1));
                }
            }
            // One value per rank index 0 to 3; indices 0 and 1 become miniboss filters and 2 and 3
            // boss filters, with the element part left empty.
            int[] rates = {75, 150, 450, 950};
            for (int i = 0; i < 4; i++) {
                Object entry = rank.invoke(null, i);
                String id = (String) entry.getClass().getField("id").get(entry);
                String label = (String) entry.getClass().getField("label").get(entry);
                templates.add(new Contracts.Template("Caçada: " + label, "encounter",
                        (i < 2 ? "miniboss" : "boss") + "||" + id, "",
                        "Derrote um encontro da categoria " + label + ". O nome pessoal e o elemento podem variar.",
                        1, 1, rates[i], Math.max(1, (Integer) entry.getClass().getField("minimumLevel").get(entry))));
            }
            // Assigned last, so describe only works when every template was built.
            describe = nativeDescribe;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError expected) {
            // Drops templates added before the failure so callers never see a partial list.
            templates.clear();
            describe = null;
        }
    }

    public static List<Contracts.Template> templates() { resolve(); return Collections.unmodifiableList(templates); }

    public static boolean matches(String filter, NBTTagCompound subject) {
        // The -1 limit keeps trailing empty fields: "boss|abc|" splits into three parts, the last
        // empty, which acts as a wildcard for rankId.
        String[] parts = filter.split("\\|", -1);
        return parts.length == 3 && !subject.func_82582_d()
                && parts[0].equals(subject.func_74779_i("kind"))
                && (parts[1].isEmpty() || parts[1].equals(subject.func_74779_i("elementId")))
                && (parts[2].isEmpty() || parts[2].equals(subject.func_74779_i("rankId")));
    }

    public static NBTTagCompound describe(Entity entity) {
        resolve();
        if (describe != null) {
            // An exception thrown inside the target method arrives wrapped as a reflective
            // exception and falls through to the empty tag.
            try { return (NBTTagCompound) describe.invoke(null, entity); } catch (ReflectiveOperationException | LinkageError ignored) {}
        }
        return new NBTTagCompound();
    }

    public static boolean advance(NBTTagCompound data, NBTTagCompound subject) {
        if (subject.func_82582_d()) return false;
        boolean changed = false;
        NBTTagList active = Contracts.list(data, "active");
        for (int i = 0; i < active.func_74745_c(); i++) {
            NBTTagCompound contract = active.func_150305_b(i);
            if (!contract.func_74779_i("action").equals("encounter")
                    || !matches(contract.func_74779_i("target"), subject)) continue;
            // Progress grows by one and is capped at goal: 2 of 3 becomes 3, while 3 of 3 stays
            // and is not counted as a change.
            int before = contract.func_74762_e("progress");
            int after = Math.min(contract.func_74762_e("goal"), before + 1);
            if (after != before) { contract.func_74768_a("progress", after); changed = true; }
        }
        return changed;
    }
}
