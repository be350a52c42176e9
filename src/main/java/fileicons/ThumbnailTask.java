/*
 * A runnable that builds one small bitmap for a file and ends by handing the result, possibly
 * null, to its callback. Images are decoded at reduced size, and videos use the platform's mini
 * thumbnail. Any other file is tried as an app package, and its icon is used.
 */
package fileicons;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;

import app.holder.ApplicationHolder;
import util.ImageUtils;

/**
 * Loads a small picture of an image, a video or an .apk (its app icon) off the main thread.
 */
public class ThumbnailTask implements Runnable {
    private static final int SIZE = 96;
    public final File file;
    public final ThumbnailCallback callback;

    public ThumbnailTask(File file, ThumbnailCallback callback) {
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void run() {
        String path = file.getAbsolutePath();
        Bitmap bitmap = null;
        if (MediaTypes.isImage(file)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions. The sample size is the shorter side
            // divided by 96, at least 1: a 4000x3000 image gives 3000/96 = 31, which the decoder
            // rounds down to a power of two. An unreadable file reports -1 and falls back to 1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / SIZE);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
        } else if (MediaTypes.isVideo(file)) {
            bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        } else {
            PackageManager pm = ApplicationHolder.appContext.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(path, 0);
            if (info != null && info.applicationInfo != null) {
                ApplicationInfo app = info.applicationInfo;
                // With the source paths pointed at the archive, loadIcon reads the icon from that
                // file and not from an installed app.
                app.sourceDir = path;
                app.publicSourceDir = path;
                bitmap = ImageUtils.toBitmap(app.loadIcon(pm));
            }
        }
        callback.onLoaded(bitmap);
    }
}
