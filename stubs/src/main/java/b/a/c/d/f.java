// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.c.d;

import b.a.c.b_2;

/** Moves an entity along a straight line. */
public class f extends d {
    private final float fromX, toX, fromY, toY;

    public f(float duration, float fromX, float toX, float fromY, float toY, a_2 listener,
            b.a.f.l.i.b_2 ease) {
        super(duration, listener, ease);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    protected void apply(b_2 entity, float part) {
        entity.x(fromX + (toX - fromX) * part, fromY + (toY - fromY) * part);
    }
}
