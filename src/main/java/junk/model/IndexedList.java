/*
 * getItem returns null for a missing or empty list, or for a position past the end.
 */
package junk.model;

import java.util.List;

public abstract class IndexedList<T> {
    public List<T> items;

    public T getItem(int position) {
        if (items != null && items.size() > 0 && position < items.size()) {
            return items.get(position);
        } else
            return null;
    }
}
