// Stand-in for the game's spawn-group data.
package net.minecraft.entity;

public interface IEntityLivingData {
}
