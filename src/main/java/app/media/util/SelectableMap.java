/*
 * Holds an insertion-ordered map of entries with a label and a selected position. selectedIndex
 * counts through the keys in insertion order, and the accessors walk the key set to reach it,
 * taking time linear in the entry count.
 */
package app.media.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class SelectableMap {
    public LinkedHashMap entries = new LinkedHashMap();
    public String label = "";
    public HashMap<String, String> extras = new HashMap<>();
    public int selectedIndex;

    public SelectableMap(String single, String title) {
        // A single value is stored under a fixed key, giving a one-entry map with index 0
        // selected.
        entries.put("URL_KEY_DEFAULT", single);
        this.label = title;
        selectedIndex = 0;
    }

    // given entries and label
    public SelectableMap(LinkedHashMap map, String title) {
        this.entries.clear();
        entries.putAll(map);
        this.label = title;
        this.selectedIndex = 0;
    }

    // convenience: shallow copy of this map
    public SelectableMap copy() {
        // The copy gets its own map but shares the values; extras are not carried over, and the
        // copy starts at index 0.
        LinkedHashMap<Object,Object> moved = new LinkedHashMap<>();
        moved.putAll(this.entries);
        return new SelectableMap(moved, this.label);
    }

    public Object currentKey() {
        return keyAt(selectedIndex);
    }

    /**
     * Walks the keys up to selectedIndex and returns that key's value; an index past the end, or a
     * negative one, returns null.
     */
    public Object currentValue() {
        int i = selectedIndex;
        int j = 0;
        Object obtain = null;
        Iterator it = this.entries.keySet().iterator();
        while (true) {
            if (!it.hasNext()){
                break;
            }
            Object o = it.next();
            if (j == i) {
                obtain = this.entries.get(o);
                break;
            }
            j++;
        }
        return obtain;
    }

    /**
     * Returns the string form of the key at position i, or null when i is negative or not below
     * the entry count.
     */
    public String keyAt(int i) {
        int idx = 0;
        for (Object key : entries.keySet()) {
            if (idx == i) {
                return key.toString();
            }
            idx++;
        }
        return null;
    }

}
