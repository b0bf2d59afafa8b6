/*
 * Declares a single callback that takes the elapsed seconds as a float and leaves each implementer
 * to decide how far it advances.
 */
package app.core.update.handler;

/**
 * Something that moves on by the time passed since its last update.
 */
public interface Updatable {
    void update(float elapsedSeconds);
}
