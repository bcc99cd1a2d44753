// Stand-in for Forge's HUD overlay events.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {
    private final float partialTicks;
    private final ScaledResolution resolution;
    private final ElementType type;

    /**
     * Only some of Forge's element types; Forge also has entries such as FOOD, ARMOR and
     * BOSSHEALTH.
     */
    public enum ElementType { ALL, HELMET, HOTBAR, CROSSHAIRS, HEALTH, CHAT, TEXT }

    public RenderGameOverlayEvent(float partialTicks, ScaledResolution resolution) { this(partialTicks, resolution, null); }
    private RenderGameOverlayEvent(float partialTicks, ScaledResolution resolution, ElementType type) { this.partialTicks = partialTicks; this.resolution = resolution; this.type = type; }
    public float getPartialTicks() { return partialTicks; }
    public ScaledResolution getResolution() { return resolution; }
    public ElementType getType() { return type; }

    /** Fired after an element of the HUD is drawn. */
    public static class Post extends RenderGameOverlayEvent {
        public Post(RenderGameOverlayEvent parent, ElementType type) { super(parent.getPartialTicks(), parent.getResolution(), type); }
    }
}
