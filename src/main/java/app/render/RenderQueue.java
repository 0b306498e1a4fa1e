/*
 * Holds renderables with a layer and depth in a growable array whose Entry objects are reused
 * after clear(). depthComparator orders entries by layer, then depth, then insertion order.
 */
package app.render;

import java.util.Comparator;

/** Queue of renderables with a layer and depth each, which can be sorted with depthComparator. */
public class RenderQueue
{
    public static class Entry
    {
        public int layer;
        public double depth;
        public Renderable renderable;
        public int order;
    }

    public int size, cursor;
    public Entry[] entries = new Entry[0];

    public Comparator<Entry> depthComparator = new Comparator<Entry>()
    {
        @Override
        public int compare (Entry o1, Entry o2) {
            // Ties fall back to add order; the subtraction can't overflow because both values are
            // non-negative indices.
            return o1.layer < o2.layer
                ? -1
                : o1.layer > o2.layer
                    ? 1
                    : o1.depth < o2.depth
                        ? -1
                        : o1.depth > o2.depth
                            ? 1
                            : o1.order - o2.order;
        }
    };

    public void clear () {
        for (int i = 0, size = this.size; i < size; i++) {
            Entry entry = entries[i];
            // Releasing a renderable returns a pooled one to its pool, so entries must not be used
            // after clear.
            entry.renderable.release();
            entry.renderable = null;
        }
        cursor = size = 0;
    }

    public void add (Renderable node, int layer, double depth) {
        if (node == null) {
            return;
        }
        int length = entries.length;
        if (length == size) {
            // Grows by half the length, but by at least 12: 0, 12, 18, 27 entries.
            Entry[] newEntries = new Entry[length + Math.max(length >> 1, 12)];
            System.arraycopy(entries, 0, newEntries, 0, length);
            entries = newEntries;
        }
        if (entries[size] == null) {
            entries[size] = new Entry();
        }
        Entry entry = entries[size];
        entry.renderable = node;
        entry.layer = layer;
        entry.depth = depth;
        entry.order = size++;
    }
}
