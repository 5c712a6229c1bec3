// Host gap, not the app's: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class,
// which android-all 35 lacks. An empty class lets WallpaperManager load at sdk=35.
package android.app.wallpaper;

/**
 * Has no members, so nothing can be built from it or called on it.
 */
public final class WallpaperDescription {
}
