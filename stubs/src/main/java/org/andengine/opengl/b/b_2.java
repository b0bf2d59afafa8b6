// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package org.andengine.opengl.b;

/** Shader program. */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 f() {
        return INSTANCE;
    }
}
