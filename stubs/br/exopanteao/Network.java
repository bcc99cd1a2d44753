// Stand-in for ExoPanteão's network: opening a realm page shows its screen on the client.
// Without ExoPanteão loaded it fails as an absent class would.
package br.exopanteao;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;

public final class Network {
    /** The realm screen of a page, opened from a resident at pos. */
    public static class Screen extends GuiScreen {
        public final int page, entity;
        public final BlockPos pos;
        Screen(int page, BlockPos pos, int entity) { this.page = page; this.pos = pos; this.entity = entity; }
    }

    private Network() {}

    public static void open(EntityPlayerMP player, int page, BlockPos pos, int entity) {
        RealmJourney.present();
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_152344_a(() -> mc.func_147108_a(new Screen(page, pos, entity)));
    }
}
