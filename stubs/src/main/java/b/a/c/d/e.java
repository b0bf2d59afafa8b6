// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.c.d;

import b.a.c.b_2;

/** Repeats its modifier for ever. */
public class e extends d {
    private final d modifier;

    public e(d modifier) {
        super(0, null, null);
        this.modifier = modifier;
    }

    @Override
    public void onUpdate(float seconds, b_2 entity) {
        // Unlike AndEngine, leftover seconds are dropped here, not carried into the next loop.
        modifier.onUpdate(seconds, entity);
        if (modifier.isFinished()) {
            modifier.reset();
        }
    }
}
