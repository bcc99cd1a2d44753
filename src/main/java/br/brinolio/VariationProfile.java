/*
 * Describes a resident's look and trade title (profession, skin, palette and outfit) rolled from a
 * seed. The values are packed into one appearance integer and saved to or loaded from NBT. The
 * constructor wraps each index with floorMod, so roll, withProfession and load all yield valid
 * array indices.
 */
package br.brinolio;

import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;

public final class VariationProfile {
  public static final int SCHEMA = 1;
  public static final String[] PROFESSIONS =
      { "Provisioneiro", "Armeiro", "Boticário", "Arquivista", "Explorador", "Cultivador" };
  public static final String[] SKINS =
      { "farmer", "smith", "priest", "librarian", "butcher" };
  public static final int[] COLORS =
      { 5405286, 4742793, 9725520, 7362703, 12227663, 7820098, 5079428, 10379377 };

  public final long seed;
  public final int profession, skin, palette, outfit;

  public VariationProfile(long seed, int profession, int skin, int palette, int outfit) {
    this.seed = seed;
    this.profession = Math.floorMod(profession, PROFESSIONS.length);
    this.skin = Math.floorMod(skin, SKINS.length);
    this.palette = Math.floorMod(palette, COLORS.length);
    // floorMod keeps negative saved values in range; for example, profession -1 becomes 5.
    this.outfit = Math.floorMod(outfit, 4);
  }

  public static VariationProfile roll(long seed) {
    Random r = new Random(seed);
    return new VariationProfile(
        seed, r.nextInt(PROFESSIONS.length), r.nextInt(SKINS.length),
        r.nextInt(COLORS.length), r.nextInt(4));
  }

  public VariationProfile withProfession(int newProfession) {
    return new VariationProfile(seed, newProfession, skin, palette, outfit);
  }

  /**
   * Role 1 always reads Cambista. Role 2 appends " da comunidade" and any other role appends "
   * itinerante".
   */
  public String title(int role) {
    return role == 1
        ? "Cambista"
        : PROFESSIONS[profession] + (role == 2 ? " da comunidade" : " itinerante");
  }

  /**
   * Packs the indices in mixed base 5 and 8, giving 0..159. For example, skin 3, palette 2 and
   * outfit 1 give 3 + 10 + 40 = 53, which the static decoders turn back into 3, 2 and 1.
   */
  public int appearance() {
    return skin + 5 * palette + 40 * outfit;
  }

  public static int skin(int appearance) {
    return Math.floorMod(appearance, 5);
  }

  public static int palette(int appearance) {
    return Math.floorMod(appearance / 5, 8);
  }

  public static int outfit(int appearance) {
    return Math.floorMod(appearance / 40, 4);
  }

  public NBTTagCompound save() {
    NBTTagCompound c = new NBTTagCompound();
    c.func_74768_a("schema", SCHEMA);
    c.func_74772_a("seed", seed);
    c.func_74768_a("profession", profession);
    c.func_74768_a("skin", skin);
    c.func_74768_a("palette", palette);
    c.func_74768_a("outfit", outfit);
    return c;
  }

  public static VariationProfile load(NBTTagCompound c) {
    return new VariationProfile(c.func_74763_f("seed"), c.func_74762_e("profession"),
        c.func_74762_e("skin"), c.func_74762_e("palette"), c.func_74762_e("outfit"));
  }
}
