// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.b.c.f;

/** Timer callback. */
public interface a_2 {
    void a(b_2 timer);
}
