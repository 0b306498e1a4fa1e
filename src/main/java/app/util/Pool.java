package app.util;

import java.util.ArrayList;

/** Keeps freed objects for reuse; obtain hands one back, or a new one from create. */
public abstract class Pool<T>
{
    private final ArrayList<T> freeObjects = new ArrayList<>();

    protected abstract T create ();

    public T obtain () {
        return freeObjects.isEmpty() ? create() : freeObjects.remove(freeObjects.size() - 1);
    }

    public void free (T object) {
        freeObjects.add(object);
    }
}
