/*
 * Holds a table from each ConfigProperty.ValueType ordinal to a case number from 1 to 6, so a
 * switch can dispatch on fixed ints rather than on ordinals.
 */
package app.core;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, k = 3, mv = {1, 1, 15})
public final class PropertyTypeMapping {
    // Constants not set below keep 0, which matches no case.
    public static final int[] $EnumSwitchMapping$0 = new int[ConfigProperty.ValueType.values().length];

    static {
        $EnumSwitchMapping$0[ConfigProperty.ValueType.BOOLEAN.ordinal()] = 1;
        $EnumSwitchMapping$0[ConfigProperty.ValueType.INT.ordinal()] = 2;
        $EnumSwitchMapping$0[ConfigProperty.ValueType.DOUBLE.ordinal()] = 3;
        $EnumSwitchMapping$0[ConfigProperty.ValueType.FLOAT.ordinal()] = 4;
        $EnumSwitchMapping$0[ConfigProperty.ValueType.LONG.ordinal()] = 5;
        $EnumSwitchMapping$0[ConfigProperty.ValueType.STRING.ordinal()] = 6;
    }
}
