/*
 * Turns any drawable into a bitmap and builds resized copies of it. scaleDrawable goes through
 * toBitmap, so a drawable that already holds a bitmap is scaled from that bitmap without being
 * redrawn.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Drawable to bitmap, and drawable resizing, for the dustbin animation's pictures.
 */
public class ImageUtils {

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap comes back as it is, so changing the result changes the
            // drawable's picture.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Shapes and colours report an intrinsic size of -1, and createBitmap throws on a side
        // below 1, so each side is at least one pixel.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds stays on the drawable after this call and affects its later draws.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable scaleDrawable(Drawable drawable, int width, int height) {
        return new BitmapDrawable(null, Bitmap.createScaledBitmap(toBitmap(drawable), width, height, true));
    }
}
