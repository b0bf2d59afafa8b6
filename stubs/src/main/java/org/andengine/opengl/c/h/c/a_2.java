// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package org.andengine.opengl.c.h.c;

import java.util.ArrayList;
import java.util.List;

/** Bitmap texture atlas: records the images it holds. */
public class a_2 {
    public final int width, height;
    public boolean loaded;
    /** The image names placed on the atlas, null for an empty source. */
    private final List<String> sources = new ArrayList<>();

    public a_2(org.andengine.engine.Engine.TextureManager manager, int width, int height,
            org.andengine.opengl.c.f options) {
        this.width = width;
        this.height = height;
    }

    /** Adds an empty source of the given place and size. */
    public void q(int x, int y, int width, int height) {
        sources.add(null);
    }

    /** Clears the sources. */
    public void o() {
        sources.clear();
    }

    public void l() {
        // This only marks the atlas loaded, while AndEngine's load hands the atlas to the texture
        // manager to upload.
        loaded = true;
    }

    void add(String image) {
        sources.add(image);
    }

    /** The images the atlas holds now. */
    public List<String> images() {
        List<String> images = new ArrayList<>();
        for (String source : sources) {
            if (source != null) {
                images.add(source);
            }
        }
        return images;
    }
}
