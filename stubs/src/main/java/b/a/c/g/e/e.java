// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.c.g.e;

/** Sprite vertex buffer shared by a batch of sprites. */
public class e extends a_2 {
    public e(org.andengine.engine.Engine.VertexBufferObjectManager manager, int capacity,
            org.andengine.opengl.d.a_2 drawType, boolean autoDispose,
            b.a.c.g.c.VertexAttributes attributes) {
        super(manager, capacity, drawType, autoDispose, attributes);
    }
}
