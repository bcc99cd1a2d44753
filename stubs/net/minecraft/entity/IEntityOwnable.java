// Stand-in for the game's ownable entity.
package net.minecraft.entity;

import java.util.UUID;

public interface IEntityOwnable {
    /** getOwnerId */
    UUID func_184753_b();
}
