package junk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A scanned file, or a group of them (children, with size their sum). Sorts by size.
 */
public class JunkFile implements Comparable<JunkFile> {
    public String name;
    public String path;
    public long size;
    public boolean checked;
    public List<JunkFile> children = new ArrayList<>();

    @Override
    public int compareTo(JunkFile other) {
        return Long.compare(size, other.size);
    }
}
