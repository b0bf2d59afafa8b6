// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.e;

/** The engine's start-up callbacks. */
public interface a_2 {
    /** Resources made. */
    interface a_3 {
        void a();
    }

    /** Scene made. */
    interface b_2 {
        void a(b.a.c.e.c scene);
    }

    /** Scene populated. */
    interface c {
        void a();
    }
}
