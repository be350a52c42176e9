// A placeholder for an Android 16 class that android-all 35 lacks: Robolectric 4.18.1's
// ShadowWallpaperManager names it in a method signature, so WallpaperManager can't load on SDK 35
// without it. Nothing calls it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
