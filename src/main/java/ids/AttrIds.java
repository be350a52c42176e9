package ids;

/**
 * Attribute ids of the TBL view styleable, laid out the way an AAPT generated
 * {@code R.styleable} array would hold them.
 */
public final class AttrIds {

    /**
     * Code reads attributes by their index in this array, so the entries must keep this order.
     */
    public static final int[] attrs = {
            2130969481,
            2130969482,
            2130969523
    };

}
