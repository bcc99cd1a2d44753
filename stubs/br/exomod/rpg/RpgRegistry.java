// Stand-in for ExoMod's RPG registry: the player classes with their display names and affinity tags.
package br.exomod.rpg;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RpgRegistry {
    public static final class PlayerClass {
        public final String id, displayName;
        public final String[] tags;
        PlayerClass(String id, String displayName, String... tags) { this.id = id; this.displayName = displayName; this.tags = tags; }
    }
    private static final Map<String, PlayerClass> CLASSES = new LinkedHashMap<String, PlayerClass>();
    static {
        for (PlayerClass c : new PlayerClass[] {new PlayerClass("guerreiro", "Guerreiro", "marcial"), new PlayerClass("paladino", "Paladino", "light", "marcial", "defensor"),
                new PlayerClass("clerigo", "Clérigo", "light", "sacerdote"), new PlayerClass("mago", "Mago", "arcano", "erudito"),
                new PlayerClass("necromante", "Necromante", "dark", "arcano"), new PlayerClass("assassino", "Assassino", "sombrio"), new PlayerClass("patrulheiro", "Patrulheiro")})
            CLASSES.put(c.id, c);
    }

    private RpgRegistry() {}

    /** The class with that id, or null. */
    public static PlayerClass playerClass(String id) { return CLASSES.get(id); }
}
