// Stand-in for ExoMod's event hub: keeps each player's RPG data for the session.
package br.exomod.events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import br.exomod.data.ExoData;

import net.minecraft.entity.player.EntityPlayerMP;

public final class ExoEvents {
    private static final Map<UUID, ExoData> DATA = new HashMap<UUID, ExoData>();

    private ExoEvents() {}

    /** The player's data, created at level 1 on first use. */
    public static ExoData get(EntityPlayerMP player) {
        ExoData data = DATA.get(player.func_110124_au());
        if (data == null) DATA.put(player.func_110124_au(), data = new ExoData());
        return data;
    }
}
