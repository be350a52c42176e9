package fileicons;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

/**
 * Puts a loaded thumbnail in the cache, and in its view if the view still shows that file.
 */
public class ThumbnailCallback {
    public final ImageView imageView;
    public final File file;

    public ThumbnailCallback(ImageView imageView, File file) {
        this.imageView = imageView;
        this.file = file;
    }

    public void onLoaded(Bitmap bitmap) {
        String path = file.getAbsolutePath();
        if (bitmap == null) {
            return;
        }
        IconLoader.bitmapCache.put(path, bitmap);
        imageView.post(() -> {
            if (path.equals(IconLoader.viewPaths.get(imageView))) {
                imageView.setImageBitmap(bitmap);
            }
        });
    }
}
