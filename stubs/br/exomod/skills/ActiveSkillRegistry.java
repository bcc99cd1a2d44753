// Stand-in for ExoMod's active skill registry: the four inherited skills by id.
package br.exomod.skills;

import java.util.HashMap;
import java.util.Map;

public final class ActiveSkillRegistry {
    private static final Map<String, ActiveSkillDefinition> SKILLS = new HashMap<String, ActiveSkillDefinition>();
    static {
        for (ActiveSkillDefinition d : new ActiveSkillDefinition[] {new ActiveSkillDefinition("corte_inicial", "stamina", "slash", 0, 80, 2, 0.6),
                new ActiveSkillDefinition("corte_de_aco", "stamina", "steel", 0, 80, 2, 0.9), new ActiveSkillDefinition("esfera_ignea", "mana", "flare", 5, 0, 0, 0.5),
                new ActiveSkillDefinition("arco_do_trovao", "mana", "bolt", 1, 60, 3, 0.2)})
            SKILLS.put(d.id, d);
    }

    private ActiveSkillRegistry() {}

    /** The registered definition, or null. */
    public static ActiveSkillDefinition get(String id) { return SKILLS.get(id); }
}
