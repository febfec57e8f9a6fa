// Stand-in, on the test class path only: an empty class of the Android 16 name that
// Robolectric 4.18.1's WallpaperManager shadow refers to and android-all 15 lacks.
package android.app.wallpaper;

public class WallpaperDescription {
}
