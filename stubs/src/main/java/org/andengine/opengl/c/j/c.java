// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package org.andengine.opengl.c.j;

/** Tiled texture region: columns by rows of equal tiles; b() and c() give a tile's size. */
public class c extends b_2 {
    public final int columns, rows;

    public c(int x, int y, int width, int height, int columns, int rows) {
        super(x, y, width, height);
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public float b() {
        return (float) width / columns;
    }

    @Override
    public float c() {
        return (float) height / rows;
    }
}
