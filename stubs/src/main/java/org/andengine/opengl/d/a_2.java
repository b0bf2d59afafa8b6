// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package org.andengine.opengl.d;

/** Draw type of a vertex buffer. */
public enum a_2 {
    STATIC
}
