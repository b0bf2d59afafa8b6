// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.b.d;

/** Engine options. */
public class b_2 {
    public final boolean fullscreen;
    public final e orientation;
    public final b.a.b.d.i.c resolution;
    public final b.a.b.b.a_2 camera;
    private final Option option = new Option();

    public b_2(boolean fullscreen, e orientation, b.a.b.d.i.c resolution, b.a.b.b.a_2 camera) {
        this.fullscreen = fullscreen;
        this.orientation = orientation;
        this.resolution = resolution;
        this.camera = camera;
    }

    public Option c() {
        return option;
    }

    public static final class Option {
        public boolean value;

        public void c(boolean value) {
            this.value = value;
        }
    }
}
