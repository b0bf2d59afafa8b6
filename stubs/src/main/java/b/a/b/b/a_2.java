// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.b.b;

/** Camera over a part of the world. */
public class a_2 {
    public final float x, y, width, height;
    private boolean flag;

    public a_2(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void l(boolean flag) {
        this.flag = flag;
    }

    public boolean e() {
        return flag;
    }
}
