// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.f.l.i;

/** Linear ease. */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 b() {
        return INSTANCE;
    }

    /** The part of the way done after elapsed of duration seconds. */
    public float a(float elapsed, float duration) {
        return elapsed / duration;
    }
}
