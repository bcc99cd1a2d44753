// Stand-in for the game's village pieces: the village piece base with its measured ground level, the
// start piece and piece weights.
package net.minecraft.world.gen.structure;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.template.TemplateManager;

public class StructureVillagePieces {
    /** How often a piece kind may be chosen, and how many a village may hold. */
    public static class PieceWeight {
        public final Class<? extends Village> field_75090_a;
        public final int field_75088_b, field_75089_d;

        public PieceWeight(Class<? extends Village> type, int weight, int limit) { field_75090_a = type; field_75088_b = weight; field_75089_d = limit; }
    }

    public abstract static class Village extends StructureComponent {
        protected int field_143015_k = -1;

        public Village() {}
        protected Village(Start start, int type) { super(type); }
        /** getAverageGroundLevel: mean height of the top solid block over the piece's columns inside the box, -1 if none */
        protected int func_74889_b(World world, StructureBoundingBox box) {
            int sum = 0, count = 0;
            for (int x = field_74887_e.field_78897_a; x <= field_74887_e.field_78893_d; x++)
                for (int z = field_74887_e.field_78896_c; z <= field_74887_e.field_78892_f; z++) {
                    BlockPos column = new BlockPos(x, 64, z);
                    if (!box.func_175898_b(column)) continue;
                    sum += world.func_175672_r(column).func_177956_o();
                    count++;
                }
            return count == 0 ? -1 : sum / count;
        }
        /** canVillageGoDeeper */
        protected static boolean func_74895_a(StructureBoundingBox box) { return box != null && box.field_78895_b > 10; }
        @Override protected void func_143012_a(NBTTagCompound c) { c.func_74768_a("HPos", field_143015_k); }
        @Override protected void func_143011_b(NBTTagCompound c, TemplateManager manager) { field_143015_k = c.func_74762_e("HPos"); }
    }

    /** The first piece of a village, from which the others are laid out. */
    public static class Start extends Village {
        public Start() {}
        public Start(int type) { super(null, type); }
        @Override public boolean func_74875_a(World world, java.util.Random random, StructureBoundingBox box) { return true; }
    }
}
