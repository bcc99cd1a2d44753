// Stand-in for ExoBosses' API: summons tagged encounters and describes an entity's kind, element and rank.
package br.exobosses.api;

import br.exobosses.Catalog;

import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public final class BossApi {
    public static final int VERSION = 1;

    private BossApi() {}

    /** Spawns a boss or miniboss of a catalogue element and rank; null for an unknown kind, element or rank. */
    public static EntityZombie summon(World world, double x, double y, double z, String kind, String elementId, String rankId) {
        Catalog.Element element = Catalog.element(elementId);
        Catalog.Rank rank = Catalog.rank(rankId);
        if (element == null || rank == null || !kind.equals("boss") && !kind.equals("miniboss")) return null;
        EntityZombie boss = new EntityZombie(world);
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a("kind", kind);
        tag.func_74778_a("elementId", element.id);
        tag.func_74778_a("rankId", rank.id);
        boss.getEntityData().func_74782_a("exoBoss", tag);
        boss.func_96094_a(new String[] {"Varek", "Ilsa", "Morrun", "Tessa"}[world.field_73012_v.nextInt(4)] + " " + element.suffix);
        boss.func_70012_b(x, y, z, 0, 0);
        world.func_72838_d(boss);
        return boss;
    }
    /** kind, elementId, rankId and name of a summoned encounter; an empty compound for any other entity. */
    public static NBTTagCompound describe(Entity entity) {
        NBTTagCompound tag = entity.getEntityData().func_74775_l("exoBoss").func_74737_b();
        if (!tag.func_82582_d()) tag.func_74778_a("name", entity.func_70005_c_());
        return tag;
    }
}
