/*
 * Pairs a junk category with a count; checked starts false and callers can set it.
 */
package junk.model;

public class JunkEntry implements JunkItem{
    public JunkFile junkCategory;
    public int count;
    public boolean checked;

    public JunkEntry(JunkFile junkCategory, int count) {
        this.junkCategory = junkCategory;
        this.count = count;
    }
}
