// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * Runs the wallpaper as the host and the engine would: options on create, resources, scene and
 * its population once the surface exists, and frames on the main looper while visible.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService {
    private static final long FRAME_MILLIS = 16;
    private final org.andengine.engine.Engine.TextureManager textureManager =
            new org.andengine.engine.Engine.TextureManager();
    private final org.andengine.engine.Engine.VertexBufferObjectManager vertexBufferObjectManager =
            new org.andengine.engine.Engine.VertexBufferObjectManager();
    protected org.andengine.engine.Engine b_4;

    public abstract b.a.b.d.b_2 d();

    public abstract void b(b.a.e.a_2.a_3 callback);

    public abstract void a(b.a.e.a_2.b_2 callback);

    public abstract void f(b.a.c.e.c scene, b.a.e.a_2.c callback);

    @Override
    public void onCreate() {
        super.onCreate();
        b_4 = new org.andengine.engine.Engine(d());
    }

    @Override
    public Engine onCreateEngine() {
        return new LiveEngine();
    }

    public org.andengine.engine.Engine.TextureManager g() {
        return textureManager;
    }

    public org.andengine.engine.Engine.VertexBufferObjectManager h() {
        return vertexBufferObjectManager;
    }

    /** Called when the wallpaper becomes visible, before its frames start. */
    public void p() {
    }

    /** Called with each touch on the wallpaper. */
    protected void r(MotionEvent event) {
    }

    private class LiveEngine extends Engine {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean created;
        private long lastFrame;
        /**
         * Frames run on the main looper every 16 ms here, while AndEngine updates the engine on
         * its own update thread.
         */
        private final Runnable frame = new Runnable() {
            @Override
            public void run() {
                long now = SystemClock.uptimeMillis();
                b_4.update((now - lastFrame) / 1000f);
                lastFrame = now;
                handler.postDelayed(this, FRAME_MILLIS);
            }
        };

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            if (created) {
                return;
            }
            created = true;
            b(() -> a(scene -> {
                b_4.setScene(scene);
                f(scene, () -> {
                });
            }));
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            handler.removeCallbacks(frame);
            if (visible) {
                p();
                lastFrame = SystemClock.uptimeMillis();
                handler.postDelayed(frame, FRAME_MILLIS);
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            r(event);
        }
    }
}
