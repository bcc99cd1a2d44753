// Stand-in for the game's hostile-mob marker.
package net.minecraft.entity.monster;

public interface IMob {
}
