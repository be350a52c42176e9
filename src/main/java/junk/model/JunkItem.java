package junk.model;

/**
 * A row of the junk list: a group (JunkType) or one of its entries (JunkEntry).
 */
public interface JunkItem {
}
