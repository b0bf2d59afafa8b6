// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.c.d;

import b.a.c.b_2;

/** Moves an entity along a quadratic curve from (x1, y1) to (x3, y3), bent towards (x2, y2). */
public class g extends d {
    private final float x1, y1, x2, y2, x3, y3;

    public g(float duration, float x1, float y1, float x2, float y2, float x3, float y3,
            b.a.f.l.i.b_2 ease, a_2 listener) {
        super(duration, listener, ease);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
    }

    @Override
    protected void apply(b_2 entity, float part) {
        float rest = 1 - part;
        entity.x(rest * rest * x1 + 2 * rest * part * x2 + part * part * x3,
                rest * rest * y1 + 2 * rest * part * y2 + part * part * y3);
    }
}
