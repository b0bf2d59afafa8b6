// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.c.d;

import b.a.c.b_2;

/** Runs its modifiers one after another. */
public class i extends d {
    private final d[] modifiers;
    private int current;

    public i(d... modifiers) {
        super(0, null, null);
        this.modifiers = modifiers;
    }

    @Override
    public void onUpdate(float seconds, b_2 entity) {
        if (finished) {
            return;
        }
        // Unlike AndEngine, leftover seconds are not passed on to the next modifier.
        modifiers[current].onUpdate(seconds, entity);
        if (modifiers[current].isFinished() && ++current == modifiers.length) {
            finished = true;
        }
    }

    @Override
    public void reset() {
        super.reset();
        current = 0;
        for (d modifier : modifiers) {
            modifier.reset();
        }
    }
}
