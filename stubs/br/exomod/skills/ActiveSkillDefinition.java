// Stand-in for ExoMod's active skill definition: the resource it spends, its effect and its on-hit burn, slow and knockback.
package br.exomod.skills;

public class ActiveSkillDefinition {
    public String id = "", resource = "", effect = "";
    public int burnSeconds, slowTicks, slowAmplifier;
    public double knockback;

    public ActiveSkillDefinition() {}
    ActiveSkillDefinition(String id, String resource, String effect, int burnSeconds, int slowTicks, int slowAmplifier, double knockback) {
        this.id = id; this.resource = resource; this.effect = effect; this.burnSeconds = burnSeconds; this.slowTicks = slowTicks; this.slowAmplifier = slowAmplifier; this.knockback = knockback;
    }
}
