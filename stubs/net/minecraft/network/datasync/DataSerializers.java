// Stand-in for the game's data serializers.
package net.minecraft.network.datasync;

/**
 * Bodiless markers, unlike the game's value-encoding serializers.
 */
public class DataSerializers {
    /** VARINT */ public static final DataSerializer<Integer> field_187192_b = new DataSerializer<Integer>() {};
    /** STRING */ public static final DataSerializer<String> field_187194_d = new DataSerializer<String>() {};
    /** BOOLEAN */ public static final DataSerializer<Boolean> field_187198_h = new DataSerializer<Boolean>() {};
    /** FLOAT */ public static final DataSerializer<Float> field_187193_c = new DataSerializer<Float>() {};
}
