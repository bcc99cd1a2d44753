// Stand-in for the game's village collection; villages are added by the host.
package net.minecraft.village;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.math.BlockPos;

public class VillageCollection {
    private final List<Village> villages = new ArrayList<Village>();

    public void add(Village village) { villages.add(village); }
    /** getNearestVillage: nearest village whose centre lies within radius plus its own radius */
    public Village func_176056_a(BlockPos pos, int radius) {
        Village best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Village v : villages) {
            double d = v.func_180608_a().func_177951_i(pos), reach = radius + v.func_75568_b();
            if (d < bestDistance && d <= reach * reach) { best = v; bestDistance = d; }
        }
        return best;
    }
}
