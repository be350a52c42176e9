package fileicons;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * File icons for the junk list: type icons by extension, and thumbnails loaded in the background.
 * The screen that shows the list creates it, which hands over its resources.
 */
public class IconLoader {
    public static final DrawableCache<String> drawableCache = new DrawableCache<>();
    /** The file each icon view shows now, so that a late thumbnail lands only where it belongs. */
    public static final Map<ImageView, String> viewPaths = Collections.synchronizedMap(new WeakHashMap<>());
    public static final LruCache<String, Bitmap> bitmapCache = new LruCache<>(64);
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);
    public static Resources resources;

    public IconLoader(Context context) {
        resources = context.getResources();
    }
}
