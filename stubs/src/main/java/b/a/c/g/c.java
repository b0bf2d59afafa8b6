// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.c.g;

/** Sprite: an entity showing a texture region. */
public class c extends b.a.c.b_2 {
    public static final VertexAttributes N = new VertexAttributes();
    public final float width, height;
    public final org.andengine.opengl.c.j.b_2 region;

    public c(float x, float y, float width, float height, org.andengine.opengl.c.j.b_2 region,
            b.a.c.g.e.a_2 buffer, org.andengine.opengl.b.b_2 shader) {
        // Buffer and shader are ignored; AndEngine draws the sprite with them.
        super(x, y);
        this.width = width;
        this.height = height;
        this.region = region;
    }

    public static final class VertexAttributes {
    }
}
