/*
 * Holds a fixed, shared array of seven integer attribute identifiers.
 */
package ads2;

public final class StyleableAttrs {

   public static final int[] attrs = new int[]{2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873};

}
