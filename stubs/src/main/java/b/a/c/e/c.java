// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.c.e;

import java.util.ArrayList;
import java.util.List;

/** Scene: an entity with update handlers of its own, run before its children. */
public class c extends b.a.c.b_2 {
    private final List<b.a.c.h.b_2> handlers = new ArrayList<>();

    public c() {
        super(0, 0);
    }

    public void R(b.a.c.h.b_2 handler) {
        handlers.add(handler);
    }

    public void W(b.a.c.h.b_2 handler) {
        handlers.remove(handler);
    }

    @Override
    public void onUpdate(float seconds) {
        // a copy, as handlers may register or unregister handlers while called
        for (b.a.c.h.b_2 handler : new ArrayList<>(handlers)) {
            handler.C(seconds);
        }
        super.onUpdate(seconds);
    }
}
