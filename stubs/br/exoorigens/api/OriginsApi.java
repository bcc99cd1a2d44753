// Stand-in for ExoOrigens' API: the lineage a player chose, kept in the player's data, and its snapshot.
package br.exoorigens.api;

import br.exoorigens.Lineages;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

public final class OriginsApi {
    private OriginsApi() {}

    /** The player takes a lineage from the catalogue; false for an unknown id. */
    public static boolean choose(EntityPlayer player, String id) {
        if (Lineages.get(id) == null) return false;
        player.getEntityData().func_74778_a("exoOriginsLineage", id);
        return true;
    }
    /** lineage (id, "" when none), root and the lineage's tags. */
    public static NBTTagCompound snapshot(EntityPlayer player) {
        NBTTagCompound c = new NBTTagCompound();
        String id = player.getEntityData().func_74779_i("exoOriginsLineage");
        Lineages.Lineage lineage = Lineages.get(id);
        NBTTagList tags = new NBTTagList();
        if (lineage != null) for (String tag : lineage.tags) tags.func_74742_a(new NBTTagString(tag));
        c.func_74778_a("lineage", id);
        c.func_74778_a("root", lineage == null ? "" : lineage.root);
        c.func_74782_a("tags", tags);
        return c;
    }
}
