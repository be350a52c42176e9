/*
 * Holds ten consecutive integer ids in a fixed order; code reading them depends on each position.
 */
package res.attrs;

public final class AttrIds {
    public static final int[] attrIds = {
            2130968905,
            2130968906,
            2130968907,
            2130968908,
            2130968909,
            2130968910,
            2130968911,
            2130968912,
            2130968913,
            2130968914,
    };
}
