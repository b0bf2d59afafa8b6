// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.b.d.i;

/** Resolution policy: a fixed size. */
public class c {
    public final float width;
    public final float height;

    public c(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
