package fileicons;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * One drawable per key (a file extension), shared by every row that shows it.
 */
public class DrawableCache<K> extends HashMap<K, Drawable> {
}
