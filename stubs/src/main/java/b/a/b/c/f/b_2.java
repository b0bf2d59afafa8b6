// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.b.c.f;

/** Timer: once its time has passed it calls its callback, once. */
public class b_2 implements b.a.c.h.b_2 {
    private final float seconds;
    private final a_2 callback;
    private float elapsed;
    private boolean done;

    public b_2(float seconds, a_2 callback) {
        this.seconds = seconds;
        this.callback = callback;
    }

    @Override
    public void C(float secondsElapsed) {
        if (done) {
            return;
        }
        elapsed += secondsElapsed;
        if (elapsed >= seconds) {
            done = true;
            callback.a(this);
        }
    }
}
