package repository;

import java.util.ArrayList;
import java.util.List;

import junk.model.JunkFile;

/**
 * The files whose icons the dustbin animation throws in; created on first use.
 */
public class JunkRepository {
    public static volatile JunkRepository instance;

    public final List<JunkFile> junkFiles = new ArrayList<>();
}
