// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.c.h;

/** Update handler, called with the seconds passed in each frame. */
public interface b_2 {
    void C(float secondsElapsed);
}
