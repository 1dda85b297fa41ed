/*
 * Host shim: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in a method
 * signature, and android-all for SDK 35 lacks it, so loading the shadow fails. The empty class lets
 * the shadow load; nothing uses it on SDK 35.
 */
package android.app.wallpaper;

/**
 * The class keeps this package and simple name so the signature that names it resolves when the
 * class loads.
 */
public final class WallpaperDescription {
}
