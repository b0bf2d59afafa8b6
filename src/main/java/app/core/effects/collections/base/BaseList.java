package app.core.effects.collections.base;

import java.util.ArrayList;

/**
 * A growable list that starts with room for the given number of entries.
 */
public class BaseList<T> extends ArrayList<T> {
    public BaseList(int initialCapacity) {
        super(initialCapacity);
    }
}
