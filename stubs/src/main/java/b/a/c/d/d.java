// Stand-in for the wallpaper engine (AndEngine under the short names the code uses): it draws nothing.
package b.a.c.d;

import app.effects.list.Particle;
import b.a.c.b_2;

/** Entity modifier: changes an entity over its duration, then tells its listener. */
public abstract class d implements Particle<b_2> {
    /** Modifier listener. */
    public interface a_2 {
        /** The modifier has finished. */
        void b(Particle modifier, Object entity);

        /** The modifier has started. */
        void h(Particle modifier, Object entity);
    }

    protected final float duration;
    protected final a_2 listener;
    protected final b.a.f.l.i.b_2 ease;
    protected float elapsed;
    protected boolean started, finished;

    protected d(float duration, a_2 listener, b.a.f.l.i.b_2 ease) {
        this.duration = duration;
        this.listener = listener;
        this.ease = ease;
    }

    @Override
    public void onUpdate(float seconds, b_2 entity) {
        if (finished) {
            return;
        }
        if (!started) {
            started = true;
            if (listener != null) {
                listener.h(this, entity);
            }
        }
        elapsed = Math.min(duration, elapsed + seconds);
        apply(entity, ease.a(elapsed, duration));
        if (elapsed >= duration) {
            finished = true;
            if (listener != null) {
                listener.b(this, entity);
            }
        }
    }

    /** Sets the entity to the given part of the way. */
    protected void apply(b_2 entity, float part) {
    }

    public void reset() {
        elapsed = 0;
        started = false;
        finished = false;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public boolean isAutoRemovable() {
        return true;
    }
}
