/*
 * Holds particles that share one origin object and advances them together. Each update passes the
 * elapsed time and that origin to every particle, then drops those that report finished and also
 * allow auto-removal. Null particles are rejected when added.
 */
package app.effects.list;

import app.core.update.handler.Updatable;

import java.util.ArrayList;

public class ParticleList<T> extends ArrayList<Particle<T>> implements Updatable {
    private final T origin;

    public ParticleList(T from, int initialCapacity) {
        super(initialCapacity);
        origin = from;
    }

    @Override
    public void update(float elapsedSeconds) {
        int i = size() - 1;
        if (i >= 0) {
            // walk backwards so removing an entry does not skip the next one
            while (i >= 0) {
                Particle<T> p = get(i);
                p.onUpdate(elapsedSeconds, origin);
                // A finished particle that is not auto-removable stays in the list and keeps
                // getting onUpdate calls on later updates.
                if (p.isFinished() && p.isAutoRemovable()) {
                    remove(i);
                }
                i--;
            }
        }
    }

    @Override
    public boolean add(Particle<T> particle) {
        if (particle == null) {
            throw new IllegalArgumentException(new StringBuilder("Supplied ")
                    .append(Particle.class.getSimpleName())
                    .append(" must not be null.")
                    .toString());
        }
        return super.add(particle);
    }
}
