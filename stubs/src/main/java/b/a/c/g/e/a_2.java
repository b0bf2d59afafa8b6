// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.c.g.e;

/** Sprite vertex buffer. */
public class a_2 {
    public a_2(org.andengine.engine.Engine.VertexBufferObjectManager manager, int capacity,
            org.andengine.opengl.d.a_2 drawType, boolean autoDispose,
            b.a.c.g.c.VertexAttributes attributes) {
    }
}
