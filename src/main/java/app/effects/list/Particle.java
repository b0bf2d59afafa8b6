/*
 * Each entry receives the owning list's origin on every update, and reports completion and
 * removability as separate flags.
 */
package app.effects.list;

/**
 * One entry of a ParticleList, updated against the list's origin.
 */
public interface Particle<T> {
    void onUpdate(float elapsedSeconds, T origin);

    boolean isFinished();

    boolean isAutoRemovable();
}
