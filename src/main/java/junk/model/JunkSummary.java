/*
 * Groups six junk categories and a total size; all stay unset until callers fill the public
 * fields.
 */
package junk.model;

public class JunkSummary {
    public JunkType apkItem; // apk item
    public JunkType processItem; // process item
    public JunkType sysCacheItem; // cache item
    public JunkType tempItem; // temp item
    public JunkType logItem; // log item
    public JunkType bigFileItem;// big file item
    public long totalSize;

    public JunkSummary() {

    }

    @Override
    public String toString() {
        // The printed labels, NewJunkGroup, mApkItem and the rest, differ from the class and field
        // names, so search logs by these labels.
        return "NewJunkGroup{" +
                "mApkItem=" + apkItem +
                ", mProcessItem=" + processItem +
                ", mSysCacheItem=" + sysCacheItem +
                ", mTempItem=" + tempItem +
                ", mLogItem=" + logItem +
                ", mBigFileItem=" + bigFileItem +
                ", totalSize=" + totalSize +
                '}';
    }
}
