// Stand-in for ExoPanteão's realm journey: realm invites and profession techniques, kept in the player's
// PlayerPersisted/exoPantheon data. Without ExoPanteão loaded it fails as an absent class would.
package br.exopanteao;

import br.brinolio.FactionApi;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.Loader;

public final class RealmJourney {
    public static final int INVITE = 402, SMITH = 403, ALCHEMIST = 404, ENCHANTER = 405;

    private RealmJourney() {}

    static void present() { if (!Loader.isModLoaded("exopanteao")) throw new NoClassDefFoundError("br/exopanteao"); }

    /**
     * Runs a service of the resident with that id, standing at pos within 8 blocks of the player; needs reputation 20
     * with its faction. The invite makes that faction the player's realm; a technique needs that realm, practice 20,
     * 3 redstone and 2 emeralds (spent), and is learned once.
     */
    public static boolean act(EntityPlayerMP player, int code, int entity, BlockPos pos) {
        present();
        Entity npc = player.field_70170_p.func_73045_a(entity);
        if (npc == null || !npc.func_180425_c().equals(pos) || player.func_174818_b(pos) > 64) return false;
        String faction = FactionApi.faction(npc);
        if (FactionApi.reputation(player, faction) < 20) return false;
        NBTTagCompound persisted = player.getEntityData().func_74775_l("PlayerPersisted"), data = persisted.func_74775_l("exoPantheon");
        boolean done = false;
        if (code == INVITE) { data.func_74778_a("realm", faction); done = true; }
        else if (code >= SMITH && code <= ENCHANTER && faction.equals(data.func_74779_i("realm")) && data.func_74762_e("practice") >= 20
                && !data.func_74767_n("technique" + code) && take(player, Items.field_151137_ax, 3, false) && take(player, Items.field_151166_bC, 2, false)) {
            take(player, Items.field_151137_ax, 3, true);
            take(player, Items.field_151166_bC, 2, true);
            data.func_74757_a("technique" + code, true);
            done = true;
        }
        persisted.func_74782_a("exoPantheon", data);
        player.getEntityData().func_74782_a("PlayerPersisted", persisted);
        return done;
    }
    /** Whether the main inventory holds count of the item; with take set, removes them. */
    private static boolean take(EntityPlayerMP player, Item item, int count, boolean take) {
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (stack.func_77973_b() != item) continue;
            int n = Math.min(count, stack.func_190916_E());
            if (take) stack.func_190918_g(n);
            count -= n;
        }
        return count <= 0;
    }
}
