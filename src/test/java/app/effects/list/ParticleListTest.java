/*
 * Checks ParticleList's update pass. Every particle receives the elapsed time and the list's
 * origin, and afterwards only those that are both finished and auto-removable are dropped, with
 * the rest kept in order. Adding null is refused with an exception and leaves the list empty.
 */
package app.effects.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import org.junit.Test;

public class ParticleListTest {
    /**
     * isFinished turns true only after the first onUpdate, because origin starts as null. Since
     * done and last are still removed within the same update, the list must check finishing after
     * it has updated each particle.
     */
    static class Item implements Particle<String> {
        final boolean finishes, removable;
        String origin;

        Item(boolean finishes, boolean removable) {
            this.finishes = finishes;
            this.removable = removable;
        }

        @Override
        public void onUpdate(float elapsedSeconds, String origin) {
            this.origin = origin + elapsedSeconds;
        }

        @Override
        public boolean isFinished() {
            return finishes && origin != null;
        }

        @Override
        public boolean isAutoRemovable() {
            return removable;
        }
    }

    @Test
    public void updateRemovesOnlyFinishedAutoRemovableParticles() {
        ParticleList<String> list = new ParticleList<>("origin", 1);
        Item done = new Item(true, true), kept = new Item(true, false), running = new Item(false, true);
        Item last = new Item(true, true);
        list.addAll(Arrays.asList(done, kept, running, last));
        list.update(0.5f);
        assertEquals(Arrays.asList(kept, running), list);
        assertEquals("origin0.5", kept.origin);
        assertEquals("origin0.5", running.origin);
    }

    @Test
    public void nullIsRefused() {
        ParticleList<String> list = new ParticleList<>("origin", 1);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> list.add(null));
        assertEquals("Supplied Particle must not be null.", e.getMessage());
        assertEquals(0, list.size());
    }
}
