// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package org.andengine.engine;

import java.util.ArrayList;
import java.util.List;

/** Holds the options, the engine's own update handlers and the scene, and moves them on. */
public class Engine {
    public final b.a.b.d.b_2 options;
    private final List<b.a.c.h.b_2> handlers = new ArrayList<>();
    private b.a.c.e.c scene;

    public Engine(b.a.b.d.b_2 options) {
        this.options = options;
    }

    /** Registers an update handler of the engine's own. */
    public void i(b.a.c.h.b_2 handler) {
        handlers.add(handler);
    }

    public void setScene(b.a.c.e.c scene) {
        this.scene = scene;
    }

    public void update(float seconds) {
        for (b.a.c.h.b_2 handler : new ArrayList<>(handlers)) {
            handler.C(seconds);
        }
        if (scene != null) {
            scene.onUpdate(seconds);
        }
    }

    public static final class TextureManager {
    }

    public static final class VertexBufferObjectManager {
    }
}
