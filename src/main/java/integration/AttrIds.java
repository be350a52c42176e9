/*
 * Holds a fixed table of fifteen attribute resource ids in ascending order; the array reference is
 * final, but its elements can still be changed by any caller.
 */
package integration;

/**
 * Attribute resource ids of a styleable.
 */
public final class AttrIds {

    public static final int[] attrIds = new int[]{
            2130968642,
            2130968649,
            2130969079,
            2130969103,
            2130969399,
            2130969400,
            2130969401,
            2130969431,
            2130969432,
            2130969612,
            2130969613,
            2130969614,
            2130969615,
            2130969616,
            2130969617
    };
}
