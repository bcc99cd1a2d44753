// Stand-in for the game's structure template manager; the stand-in has no templates.
package net.minecraft.world.gen.structure.template;

public class TemplateManager {
}
