/*
 * Derives a resident's permanent identity deterministically from a seed and rebuilds it from saved
 * NBT. roll first calls resolve, which reads the optional Origens lineage catalog once into the
 * shared static races list. Rolls then draw lineages from that list and fall back to a local human
 * when it is empty. load restores a snapshot with clamps and rerolls from the seed when the
 * attribute array is malformed. The private constructor bounds rank and level on both paths.
 */
package br.brinolio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.Loader;

/** Identidade permanente calculada do seed e conservada como snapshot validado. */
public final class ResidentIdentity {
  public final long seed;
  public final String faction;
  public final String element;
  public final String lineage; // id Origens quando presente, senão herança local
  public final String race;
  public final int rank;
  public final int level;
  public final int[] attributes;

  private static boolean resolved; // o catálogo de Origens é lido uma única vez
  private static final List<Race> races = new ArrayList<Race>();

  private static final class Race {
    String id, name, tag;
    int tier;

    Race(String id, String name, String tag, int tier) {
      this.id = id;
      this.name = name;
      this.tag = tag;
      this.tier = tier;
    }
  }

  /** Quando o catálogo falha, o servidor continua com humano local. */
  private static void resolve() {
    if (resolved) return;
    // The flag is set before reading, so an absent or failing Origens is not retried on later
    // rolls.
    resolved = true;
    if (!Loader.isModLoaded("exoorigens")) return;
    try { // acesso reflexivo: Origens é opcional
      for (Object r : (Collection<?>) Class.forName("br.exoorigens.Lineages").getMethod("all").invoke(null)) {
        Class<?> c = r.getClass();
        String tags = String.join(",", (String[]) c.getField("tags").get(r));
        races.add(
            new Race(
                (String) c.getField("id").get(r),
                (String) c.getField("name").get(r),
                tags,
                c.getField("tier").getInt(r)));
      }
    } catch (ReflectiveOperationException | LinkageError ex) {
      races.clear(); // jar ausente/quebrado: ignorado sem derrubar o boot
    }
  }

  private ResidentIdentity(
      long seed,
      String faction,
      String element,
      String lineage,
      String race,
      int rank,
      int level,
      int[] attributes) {
    this.seed = seed;
    this.faction = faction;
    this.element = element;
    this.lineage = lineage;
    this.race = race;
    // Clamping here covers both roll and load, and the clone keeps later changes to the caller's
    // array out of this instance.
    this.rank = Math.max(1, Math.min(5, rank));
    this.level = Math.max(1, Math.min(200, level));
    this.attributes = attributes.clone();
  }

  /** Gera uma linhagem compatível em até um tier acima do rank e atributos discretos. */
  public static ResidentIdentity roll(long seed, String faction, String element, int rank, int averageStage) {
    resolve();
    Random r = new Random(seed);
    int rk = Math.max(1, Math.min(5, rank));
    // Rank 3 with averageStage 2 gives 4 + 48 + 16 = 68, plus 0..13, so 68..81. Stage is capped to
    // 0..4.
    int level = 4 + (rk - 1) * 24 + Math.min(4, Math.max(0, averageStage)) * 8 + r.nextInt(14);
    String elementTag = new String[] { "air", "earth", "water", "nature", "human", "fire", "frost", "lightning", "light", "dark", "fortune", "arcane" }
    // An element missing from Factions.ELEMENTS yields index -1, which is clamped to 0, so it maps
    // to the first tag.
    [Math.max(0, Arrays.asList(Factions.ELEMENTS).indexOf(element))];
    List<Race> affinity = new ArrayList<Race>(), stable = new ArrayList<Race>();
    for (Race a : races) {
      if (a.tier <= Math.min(5, rk + 1)) {
        stable.add(a);
        if (!element.isEmpty() && Arrays.asList(a.tag.split(",")).contains(elementTag)) affinity.add(a);
      }
    }
    // When affinity is empty, the short-circuit skips nextInt(4), which shifts every later draw.
    // Otherwise stable is chosen one time in four.
    List<Race> pool = affinity.isEmpty() || r.nextInt(4) == 0 ? stable : affinity;
    Race picked = pool.isEmpty() ? null : pool.get(r.nextInt(pool.size()));
    int[] a = new int[6];
    // At level 68 and rank 3 this is 5 + 22 + 0..16, so each of the six attributes lands in
    // 27..43.
    for (int i = 0; i < a.length; i++) a[i] = 5 + level / 3 + r.nextInt(8 + rk * 3);
    return new ResidentIdentity(
        seed,
        Factions.get(faction) == null ? "comunidades" : faction,
        element,
        picked == null ? "human_1" : picked.id,
        picked == null ? "Humano" : picked.name,
        rk,
        level,
        a);
  }

  public NBTTagCompound save() {
    NBTTagCompound c = new NBTTagCompound();
    c.func_74768_a("schema", 1);
    c.func_74772_a("seed", seed);
    c.func_74778_a("faction", faction);
    c.func_74778_a("element", element);
    c.func_74778_a("lineage", lineage);
    c.func_74778_a("race", race);
    c.func_74768_a("rank", rank);
    c.func_74768_a("level", level);
    c.func_74783_a("attributes", attributes);
    return c;
  }

  /** Aplica os limites do snapshot; atributos inválidos voltam ao seed em vez de corromper o mundo. */
  public static ResidentIdentity load(NBTTagCompound c) {
    int[] a = c.func_74759_k("attributes");
    // A wrong-length array rerolls from the saved seed, faction, element and rank with stage 0, so
    // the saved level and lineage are replaced.
    if (a.length != 6)
      return roll(c.func_74763_f("seed"), c.func_74779_i("faction"), c.func_74779_i("element"), c.func_74762_e("rank"), 0);
    for (int i = 0; i < a.length; i++) a[i] = Math.max(1, Math.min(300, a[i]));
    String f = Factions.get(c.func_74779_i("faction")) == null
        ? "comunidades"
        : c.func_74779_i("faction");
    String l = c.func_74779_i("lineage"), r = c.func_74779_i("race");
    // Lineage must be 1..40 lowercase letters, digits or underscores, else it becomes human_1.
    // Race is cut to 80 characters.
    return new ResidentIdentity(
        c.func_74763_f("seed"), f, c.func_74779_i("element"),
        l.matches("[a-z0-9_]{1,40}") ? l : "human_1",
        r.substring(0, Math.min(80, r.length())), c.func_74762_e("rank"),
        c.func_74762_e("level"), a);
  }
}
