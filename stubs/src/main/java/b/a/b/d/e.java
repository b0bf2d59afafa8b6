// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.b.d;

/** Screen orientation. */
public enum e {
    LANDSCAPE_FIXED, PORTRAIT_FIXED
}
