// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.c;

import java.util.ArrayList;
import java.util.List;

import app.effects.list.ParticleList;

/** Entity: position, scale, visibility, its modifiers and its children. */
public class b_2 {
    public float posX, posY;
    public float scaleX = 1, scaleY = 1;
    public boolean visible = true;
    public final ParticleList<b_2> modifiers = new ParticleList<>(this, 4);
    public final List<b_2> children = new ArrayList<>();

    public b_2(float x, float y) {
        x(x, y);
    }

    public void x(float x, float y) {
        posX = x;
        posY = y;
    }

    public float K() {
        return posX;
    }

    public float L() {
        return posY;
    }

    public void S(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public void T(float scale) {
        scaleX = scale;
    }

    public void U(float scale) {
        scaleY = scale;
    }

    public void V(boolean visible) {
        this.visible = visible;
    }

    public void Q(b.a.c.d.d modifier) {
        modifiers.add(modifier);
    }

    public void H(b_2 child) {
        children.add(child);
    }

    /** Runs the modifiers, then each child. */
    public void onUpdate(float seconds) {
        modifiers.update(seconds);
        for (b_2 child : children) {
            child.onUpdate(seconds);
        }
    }
}
