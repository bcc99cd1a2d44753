/*
 * Defines a fixed registry of factions, three tiers for each element plus three world factions
 * with element "mundo". Each player's reputation with them is stored, clamped to [-100, 100], in a
 * "factions" compound inside the player's wallet data. Reads and writes for unknown ids change
 * nothing, and reading one gives 0. view exports the registry in order along with the player's
 * reputation, and overworld picks an id deterministically from a seed.
 */
package br.brinolio;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public final class Factions {
    private static final int MAX_REPUTATION = 100;
    /**
     * ELEMENTS, IDS, NAMES and RESOURCES are parallel by element index, so row 5 of each belongs
     * to "fogo". The columns of IDS and NAMES are the tier, which becomes Definition.group.
     */
    public static final String[] ELEMENTS = {"vento", "terra", "agua", "natureza", "vigor", "fogo", "gelo", "raio", "luz", "trevas", "fortuna", "arcano"};
    private static final String[][] IDS = {
        {"navegadores", "dissidentes", "trono"}, {"canteiros", "raizes", "trono_rocha"}, {"mareantes", "estuarios", "trono_mares"},
        {"semeadores", "clareiras", "trono_floresta"}, {"vigias", "andarilhos", "trono_vigor"}, {"forjadores", "cinzas", "trono_chama"},
        {"conservadores", "degelo", "trono_geada"}, {"condutores", "tempestades", "trono_raio"}, {"arquivistas", "auroras", "trono_luz"},
        {"abrigados", "ecos", "trono_trevas"}, {"mercantes", "expedicionarios", "trono_fortuna"}, {"runistas", "fragmentados", "trono_arcano"}
    };
    private static final String[][] NAMES = {
        {"Navegadores", "Dissidentes", "Trono do Vento"}, {"Canteiros", "Raízes", "Trono da Rocha"},
        {"Mareantes", "Estuários", "Trono dos Mares"}, {"Semeadores", "Clareiras", "Trono da Floresta"},
        {"Vigias", "Andarilhos", "Trono do Vigor"}, {"Forjadores", "Cinzas Livres", "Trono da Chama"},
        {"Conservadores", "Degelo", "Trono da Geada"}, {"Condutores", "Tempestades Livres", "Trono do Raio"},
        {"Arquivistas", "Auroras", "Trono da Luz"}, {"Abrigados", "Ecos Livres", "Trono das Trevas"},
        {"Mercantes", "Expedicionários", "Trono da Fortuna"}, {"Runistas", "Fragmentados", "Trono Arcano"}
    };
    private static final String[] RESOURCES = {"Papel, lã e sementes", "Ferro, carvão e raízes", "Peixes, argila e cana", "Madeira, frutos e ervas", "Carne, couro e grãos", "Carvão, ouro e obsidiana", "Gelo, quartzo e peixes", "Redstone, ferro e mecanismos", "Quartzo, glowstone e conhecimento", "Obsidiana, cogumelos e abrigo", "Esmeraldas, ouro e comércio", "Lápis-lazúli, diamantes e runas"};
    /**
     * Insertion order is kept, so all() and view list the factions element by element, tiers 0 to
     * 2, followed by the three world factions.
     */
    private static final Map<String, Definition> ALL = new LinkedHashMap<>();
    static {
        for (int e = 0; e < 12; e++) for (int t = 0; t < 3; t++) {
            Definition d = new Definition(IDS[e][t], NAMES[e][t], ELEMENTS[e], t);
            ALL.put(d.id, d);
        }
        for (int t = 0; t < 3; t++) {
            Definition d = new Definition(new String[] {"companhia", "comunidades", "errantes"}[t], new String[] {"Companhia dos Caminhos", "Comunidades Livres", "Errantes"}[t], "mundo", t);
            ALL.put(d.id, d);
        }
    }
    public static Definition get(String id) { return ALL.get(id); }
    public static Collection<Definition> all() { return Collections.unmodifiableCollection(ALL.values()); }
    /**
     * Both indices wrap around instead of failing: id(-1, 4) reads IDS[11][1], which is
     * "fragmentados".
     */
    public static String id(int element, int tier) { return IDS[Math.floorMod(element, 12)][Math.floorMod(tier, 3)]; }
    public static int clamp(int v) { return Math.max(-MAX_REPUTATION, Math.min(MAX_REPUTATION, v)); }

    private static NBTTagCompound state(EntityPlayer p) {
        NBTTagCompound root = Wallet.get(p);
        if (!root.func_150297_b("factions", 10)) root.func_74782_a("factions", new NBTTagCompound());
        return root.func_74775_l("factions");
    }
    /**
     * An unknown id returns 0 without creating any state. A known faction with no stored entry is
     * seeded once from the legacy exoPantheon value under "rep_" + id, clamped, and later calls
     * read that stored value.
     */
    public static int reputation(EntityPlayer p, String id) {
        if (get(id) == null) return 0;
        NBTTagCompound s = state(p);
        if (!s.func_74764_b(id)) {
            int legacy = p.getEntityData().func_74775_l("PlayerPersisted").func_74775_l("exoPantheon").func_74762_e("rep_" + id);
            s.func_74768_a(id, clamp(legacy));
        }
        return clamp(s.func_74762_e(id));
    }
    public static void set(EntityPlayer p, String id, int v) { if(get(id)!=null) state(p).func_74768_a(id, clamp(v)); }
    /**
     * The sum is taken as a long so a huge delta cannot wrap around int. Reputation 90 with delta
     * 30, or with delta Integer.MAX_VALUE, becomes 100.
     */
    public static void change(EntityPlayer p, String id, int delta) { if(get(id)!=null) set(p,id,(int)Math.max(-MAX_REPUTATION,Math.min(MAX_REPUTATION,(long)reputation(p,id)+delta))); }
    /**
     * The same seed always gives the same id. One draw in four picks an element faction of tier 0
     * or 1, never a throne; otherwise one of the three world factions is chosen.
     */
    public static String overworld(long seed) {
        Random r = new Random(seed);
        return r.nextInt(4) == 0 ? id(r.nextInt(12), r.nextInt(2)) : new String[]{"companhia", "comunidades", "errantes"}[r.nextInt(3)];
    }
    /**
     * Because reputation runs for every definition, building the view also stores the migrated
     * legacy value for each faction the player had no entry for.
     */
    public static NBTTagList view(EntityPlayer p) {
        NBTTagList list = new NBTTagList();
        for (Definition d : ALL.values()) {
            NBTTagCompound c = new NBTTagCompound();
            c.func_74778_a("id", d.id); c.func_74778_a("name", d.name); c.func_74778_a("element", d.element); c.func_74778_a("interest", d.interest); c.func_74768_a("reputation", reputation(p, d.id));
            FactionStories.enrich(p, d, c); list.func_74742_a(c);
        }
        return list;
    }

    public static final class Definition {
        public final String id;
        public final String name;
        public final String element;
        public final String interest;
        public final int group;
        Definition(String id, String name, String element, int group) {
            this.id = id; this.name = name; this.element = element; this.group = group;
            // Only elements found in ELEMENTS get a resource prefix, so world factions carry only
            // the group text. "fogo" at group 0 yields "Carvão, ouro e obsidiana. Ofícios,
            // provisões e infraestrutura".
            String resource = Arrays.asList(ELEMENTS).contains(element) ? RESOURCES[Arrays.asList(ELEMENTS).indexOf(element)] + ". " : "";
            this.interest = resource + (group == 0 ? "Ofícios, provisões e infraestrutura" : group == 1 ? "Autonomia, abrigo e apoio às comunidades" : "Conhecimento, recursos raros e influência");
        }
    }
}
