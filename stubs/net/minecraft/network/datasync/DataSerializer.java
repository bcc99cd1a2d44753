// Stand-in for the game's data serializer: only identifies the value type.
package net.minecraft.network.datasync;

public interface DataSerializer<T> {
}
