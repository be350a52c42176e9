// Stand-in for the Flurry analytics SDK's settings (util.f5_2): one shared instance p, whose values a to o
// the Application hands to the modules of b7_2. They stay unset until the service sends settings, and it
// sends none here.
package util;

public final class f5_2 {

    public static f5_2 p;

    public Object a, b, c, d, e, f, g, h, i, j, k, l, m, n, o;
}
