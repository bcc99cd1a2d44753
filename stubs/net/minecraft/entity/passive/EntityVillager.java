// Stand-in for the game's villager: profession, breeding, right-click, spawn setup.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public class EntityVillager extends EntityAgeable {
    private static final String[] PROFESSIONS = {"Farmer", "Librarian", "Priest", "Blacksmith", "Butcher", "Nitwit"};
    private int profession;

    public EntityVillager(World world) { super(world); field_70131_O = 1.95F; }
    @Override protected void func_110147_ax() { super.func_110147_ax(); func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5); }
    /** setProfession */
    public void func_70938_b(int id) { profession = id; }
    /**
     * Unlike the game, the child gets no spawn setup, so its profession stays 0.
     */
    @Override public EntityVillager func_90011_a(EntityAgeable mate) { return new EntityVillager(field_70170_p); }
    /** processInteract: a plain villager would open its trades; the stand-in has none */
    @Override public boolean func_184645_a(EntityPlayer player, EnumHand hand) { return false; }
    @Override public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData data) { func_70938_b(field_70146_Z.nextInt(6)); return data; }
    /**
     * Unlike the game, which translates a career key, this gives the profession's English word.
     */
    @Override public ITextComponent func_145748_c_() { return new TextComponentString(func_145818_k_() ? func_95999_t() : PROFESSIONS[Math.floorMod(profession, 6)]); }
    @Override protected void func_70014_b(NBTTagCompound c) { super.func_70014_b(c); c.func_74768_a("Profession", profession); }
    @Override protected void func_70037_a(NBTTagCompound c) { super.func_70037_a(c); profession = c.func_74762_e("Profession"); }
}
