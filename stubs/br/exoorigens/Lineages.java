// Stand-in for ExoOrigens' lineage catalogue: ids, names, roots, tiers 1..5 and affinity tags.
package br.exoorigens;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Lineages {
    public static final class Lineage {
        public final String id, name, root;
        public final int tier;
        public final String[] tags;
        Lineage(String id, String name, String root, int tier, String... tags) { this.id = id; this.name = name; this.root = root; this.tier = tier; this.tags = tags; }
    }
    private static final Map<String, Lineage> ALL = new LinkedHashMap<String, Lineage>();
    static {
        for (Lineage l : new Lineage[] {new Lineage("elf_1", "Elfo", "elf", 1, "nature", "air", "arcano"), new Lineage("dwarf_1", "Anão", "dwarf", 1, "earth", "fortune", "marcial", "defensor"),
                new Lineage("tritao_2", "Tritão", "merfolk", 2, "water", "frost"), new Lineage("highland_2", "Montanhês", "human", 2, "human", "earth", "marcial"),
                new Lineage("feline_2", "Felídeo", "beast", 2, "fire", "fortune"), new Lineage("fox_3", "Kitsune", "beast", 3, "fire", "fortune", "arcano"),
                new Lineage("hawk_3", "Falcônida", "beast", 3, "air", "lightning"), new Lineage("raven_3", "Corvino", "beast", 3, "dark", "sombrio"),
                new Lineage("wolf_4", "Licano", "beast", 4, "frost", "human", "marcial"), new Lineage("bear_4", "Ursídeo", "beast", 4, "earth", "nature", "defensor"),
                new Lineage("seraph_5", "Serafim", "celestial", 5, "light", "devoto"), new Lineage("umbral_5", "Umbral", "shade", 5, "dark", "arcane", "sombrio")})
            ALL.put(l.id, l);
    }

    private Lineages() {}

    public static Collection<Lineage> all() { return Collections.unmodifiableCollection(ALL.values()); }
    /** The lineage with that id, or null. */
    public static Lineage get(String id) { return ALL.get(id); }
}
