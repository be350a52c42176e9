/*
 * Classifies files by their lower-cased extension. The image and video lists decide which files
 * get a decoded thumbnail, and the static table maps known extensions to type icon resources. Both
 * checks look at the file name alone, never at its content.
 */
package fileicons;

import com.dravavel.browser.light.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fileutils.FileExtensions;

/**
 * File kinds by extension: which have thumbnails, and the type icon of each.
 */
public class MediaTypes {
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "avi", "webm", "mov");
    public static final Map<String, Integer> typeIcons = new HashMap<>();

    static {
        // The image and video icons come from the same lists that isImage and isVideo read, so the
        // icon and the thumbnail choice agree; an extension missing from the table has no type
        // icon here.
        for (String ext : IMAGES) typeIcons.put(ext, R.mipmap.type_pic);
        for (String ext : VIDEOS) typeIcons.put(ext, R.mipmap.type_video);
        for (String ext : new String[]{"mp3", "wav", "ogg", "aac", "flac", "m4a"}) typeIcons.put(ext, R.mipmap.type_music);
        for (String ext : new String[]{"txt", "log", "tmp", "temp"}) typeIcons.put(ext, R.mipmap.type_note);
        for (String ext : new String[]{"zip", "rar", "7z", "gz", "tar"}) typeIcons.put(ext, R.mipmap.type_package);
        for (String ext : new String[]{"json", "ini", "conf", "cfg"}) typeIcons.put(ext, R.mipmap.type_config);
        typeIcons.put("html", R.mipmap.type_html);
        typeIcons.put("htm", R.mipmap.type_html);
        typeIcons.put("xml", R.mipmap.type_xml);
        typeIcons.put("pdf", R.mipmap.type_pdf);
        typeIcons.put("apk", R.mipmap.type_apk);
    }

    /**
     * Photo.JPG gives jpg and counts as an image; a name with no dot gives the empty extension,
     * which is in no list.
     */
    public static boolean isImage(File file) {
        return IMAGES.contains(FileExtensions.getExtension(file.getName()));
    }

    public static boolean isVideo(File file) {
        return VIDEOS.contains(FileExtensions.getExtension(file.getName()));
    }
}
