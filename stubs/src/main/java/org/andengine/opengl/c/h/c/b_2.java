// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package org.andengine.opengl.c.h.c;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Makes texture regions from images in the assets, under a base path. */
public class b_2 {
    private static String basePath = "";

    public static void c(String path) {
        basePath = path;
    }

    public static org.andengine.opengl.c.j.b_2 a(a_2 atlas, Context context, String asset, int x,
            int y) {
        BitmapFactory.Options size = place(atlas, context, asset);
        return new org.andengine.opengl.c.j.b_2(x, y, size.outWidth, size.outHeight);
    }

    public static org.andengine.opengl.c.j.c b(a_2 atlas, Context context, String asset, int x,
            int y, int columns, int rows) {
        BitmapFactory.Options size = place(atlas, context, asset);
        return new org.andengine.opengl.c.j.c(x, y, size.outWidth, size.outHeight, columns, rows);
    }

    /** Reads the image's size from the assets and records it on the atlas. */
    private static BitmapFactory.Options place(a_2 atlas, Context context, String asset) {
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(basePath + asset)) {
            BitmapFactory.decodeStream(in, null, size);
        } catch (IOException e) {
            // AndEngine logs a failed asset read and goes on with a zero size, but this stub
            // throws.
            throw new IllegalArgumentException("Cannot load " + basePath + asset, e);
        }
        atlas.add(asset);
        return size;
    }
}
