// Stand-in for the game's structure piece: a box, a facing that turns local coordinates into world ones,
// block placement limited to the box being generated, and save/load under its registered name.
package net.minecraft.world.gen.structure;

import java.util.List;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.template.TemplateManager;

public abstract class StructureComponent {
    protected StructureBoundingBox field_74887_e;
    private EnumFacing coordBaseMode;
    protected int field_74886_g;

    public StructureComponent() {}
    protected StructureComponent(int type) { field_74886_g = type; }

    /** addComponentParts */
    public abstract boolean func_74875_a(World world, Random random, StructureBoundingBox box);
    /** writeStructureToNBT */
    protected abstract void func_143012_a(NBTTagCompound compound);
    /** readStructureFromNBT */
    protected abstract void func_143011_b(NBTTagCompound compound, TemplateManager manager);

    /** setCoordBaseMode */
    public void func_186164_a(EnumFacing facing) { coordBaseMode = facing; }
    /** findIntersecting */
    public static StructureComponent func_74883_a(List<StructureComponent> pieces, StructureBoundingBox box) {
        for (StructureComponent piece : pieces) if (piece.field_74887_e != null && piece.field_74887_e.func_78884_a(box)) return piece;
        return null;
    }
    /** getXWithOffset: local x runs along the front, local z from the front inward */
    protected int func_74865_a(int x, int z) {
        if (coordBaseMode == EnumFacing.WEST) return field_74887_e.field_78893_d - z;
        if (coordBaseMode == EnumFacing.EAST) return field_74887_e.field_78897_a + z;
        return field_74887_e.field_78897_a + x;
    }
    /** getYWithOffset */
    protected int func_74862_a(int y) { return coordBaseMode == null ? y : y + field_74887_e.field_78895_b; }
    /** getZWithOffset */
    protected int func_74873_b(int x, int z) {
        if (coordBaseMode == EnumFacing.NORTH) return field_74887_e.field_78892_f - z;
        if (coordBaseMode == EnumFacing.SOUTH) return field_74887_e.field_78896_c + z;
        return field_74887_e.field_78896_c + x;
    }
    private BlockPos at(int x, int y, int z) { return new BlockPos(func_74865_a(x, z), func_74862_a(y), func_74873_b(x, z)); }
    /** setBlockState: places at local coordinates when inside the box */
    protected void func_175811_a(World world, IBlockState state, int x, int y, int z, StructureBoundingBox box) {
        BlockPos pos = at(x, y, z);
        if (box.func_175898_b(pos)) world.func_180501_a(pos, state, 2);
    }
    /** replaceAirAndLiquidDownwards */
    protected void func_175808_b(World world, IBlockState state, int x, int y, int z, StructureBoundingBox box) {
        BlockPos pos = at(x, y, z);
        if (!box.func_175898_b(pos)) return;
        while ((world.func_175623_d(pos) || world.func_180495_p(pos).func_185904_a().func_76224_d()) && pos.func_177956_o() > 1) {
            world.func_180501_a(pos, state, 2);
            pos = pos.func_177977_b();
        }
    }
    /** The saved form: registered id, box, facing, type, then the piece's own data. */
    public NBTTagCompound save() {
        NBTTagCompound c = new NBTTagCompound();
        c.func_74778_a("id", MapGenStructureIO.name(getClass()));
        c.func_74783_a("BB", field_74887_e.corners());
        c.func_74768_a("O", coordBaseMode == null ? -1 : coordBaseMode.ordinal());
        c.func_74768_a("GD", field_74886_g);
        func_143012_a(c);
        return c;
    }
    void load(NBTTagCompound c) {
        field_74887_e = new StructureBoundingBox(c.func_74759_k("BB"));
        int facing = c.func_74762_e("O");
        coordBaseMode = facing < 0 ? null : EnumFacing.values()[facing];
        field_74886_g = c.func_74762_e("GD");
        func_143011_b(c, new TemplateManager());
    }
}
