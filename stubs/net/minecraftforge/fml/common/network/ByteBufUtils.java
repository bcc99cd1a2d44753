// Stand-in for Forge's ByteBufUtils: NBT compounds to/from a netty buffer in the usual NBT binary layout.
package net.minecraftforge.fml.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import net.minecraft.nbt.NBTTagCompound;

public class ByteBufUtils {
    private ByteBufUtils() {}

    /** Reads a compound written by writeTag; null if a null tag was written. */
    public static NBTTagCompound readTag(ByteBuf from) {
        try {
            return NBTTagCompound.readRoot(new ByteBufInputStream(from));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes the compound (a single 0 byte for null). */
    public static void writeTag(ByteBuf to, NBTTagCompound tag) {
        try {
            NBTTagCompound.writeRoot(tag, new ByteBufOutputStream(to));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
