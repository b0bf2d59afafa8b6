// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package org.andengine.opengl.c.j;

/** Texture region: a part of an atlas. */
public class b_2 {
    public final int x, y, width, height;

    public b_2(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float b() {
        return width;
    }

    public float c() {
        return height;
    }
}
