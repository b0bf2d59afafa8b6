// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.c.d;

import b.a.c.b_2;

/** Scales an entity from one scale to another. */
public class h extends d {
    private final float from, to;

    public h(float duration, float from, float to) {
        super(duration, null, b.a.f.l.i.b_2.b());
        this.from = from;
        this.to = to;
    }

    @Override
    protected void apply(b_2 entity, float part) {
        entity.S(from + (to - from) * part);
    }
}
