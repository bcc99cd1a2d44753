/*
 * Gathers a player's level, karma, class, lineage and tags from two optional mods through
 * reflection, then answers requirement checks against them. read starts from defaults and
 * overwrites only what each loaded mod supplies; eligible and view read the finished object.
 */
package br.brinolio;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.fml.common.Loader;

/** Perfil do jogador lido por reflexão de ExoMod e ExoOrigens, quando carregados. */
public final class Profile {
    /**
     * These defaults remain when exomod is not loaded or its lookup fails before reaching them.
     */
    public int level = 1;
    public int karma;
    public String race = "Viajante";
    public String job = "Sem classe";
    /**
     * Union of the class tags, the origin tag list and the origin root value.
     */
    public final Set<String> tags = new HashSet<String>();

    public static Profile read(EntityPlayerMP player) {
        Profile profile = new Profile();
        if (Loader.isModLoaded("exomod")) {
            try {
                NBTTagCompound snapshot = (NBTTagCompound) Class.forName("br.exomod.api.ExoApi")
                        .getMethod("snapshot", EntityPlayerMP.class).invoke(null, player);
                NBTTagCompound rpg = snapshot.func_74775_l("rpg");
                // Floored at 1, so a missing or zero level reads as 1.
                profile.level = Math.max(1, rpg.func_74762_e("level"));
                profile.karma = rpg.func_74762_e("karma");
                // job holds the raw class id until the registry lookup replaces it with the
                // display name, or with "Sem classe" when the registry has no such class.
                profile.job = rpg.func_74779_i("playerClass");
                Object playerClass = Class.forName("br.exomod.rpg.RpgRegistry")
                        .getMethod("playerClass", String.class).invoke(null, profile.job);
                if (playerClass != null) {
                    profile.tags.addAll(Arrays.asList(
                            (String[]) playerClass.getClass().getField("tags").get(playerClass)));
                    profile.job = (String) playerClass.getClass()
                            .getField("displayName").get(playerClass);
                } else {
                    profile.job = "Sem classe";
                }
            } catch (ReflectiveOperationException | LinkageError ignored) {}
        }
        if (Loader.isModLoaded("exoorigens")) {
            try {
                NBTTagCompound snapshot = (NBTTagCompound) Class.forName("br.exoorigens.api.OriginsApi")
                        .getMethod("snapshot", EntityPlayer.class).invoke(null, player);
                profile.race = snapshot.func_74779_i("lineage");
                // Type 8 is the NBT string tag, so only string entries of "tags" are read.
                NBTTagList tags = snapshot.func_150295_c("tags", 8);
                for (int i = 0; i < tags.func_74745_c(); i++) {
                    profile.tags.add(tags.func_150307_f(i));
                }
                profile.tags.add(snapshot.func_74779_i("root"));
                Object lineage = Class.forName("br.exoorigens.Lineages")
                        .getMethod("get", String.class).invoke(null, profile.race);
                if (lineage != null) {
                    // race holds the raw lineage id until here, then becomes the lineage name or
                    // "Raça não escolhida".
                    profile.race = (String) lineage.getClass().getField("name").get(lineage);
                } else {
                    profile.race = "Raça não escolhida";
                }
            } catch (ReflectiveOperationException | LinkageError ignored) {}
        }
        return profile;
    }

    /**
     * An empty requirement always passes and an unknown one always fails. For "light", karma 120
     * with no tags passes, while the "light" tag with karma -5 fails the non-negative check.
     */
    public boolean eligible(String require) {
        if (require.isEmpty()) return true;
        if (require.equals("light")) {
            // Exige também karma não negativo.
            boolean devout = tags.contains("light") || tags.contains("devoto")
                    || tags.contains("sacerdote") || karma >= 100;
            return devout && karma >= 0;
        }
        if (require.equals("dark")) return tags.contains("dark") || tags.contains("sombrio");
        if (require.equals("marcial")) return tags.contains("marcial") || tags.contains("defensor");
        if (require.equals("arcano")) return tags.contains("arcano") || tags.contains("erudito");
        return false;
    }

    /**
     * Only race, job, level and karma are sent; tags stay on the server.
     */
    public NBTTagCompound view() {
        NBTTagCompound data = new NBTTagCompound();
        data.func_74778_a("race", race);
        data.func_74778_a("job", job);
        data.func_74768_a("level", level);
        data.func_74768_a("karma", karma);
        return data;
    }
}
