// Stand-in for Forge's event bus: handler order, HIGHEST runs first.
package net.minecraftforge.fml.common.eventhandler;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
