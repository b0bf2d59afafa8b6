// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package org.andengine.opengl.c;

/** Texture options. */
public class f {
    public static final f g = new f();
}
