package app.math;

/** An axis-aligned box in the XY plane. */
public class Bounds
{
    public double minX, minY, maxX, maxY;

    public double getWidth () {
        return maxX - minX;
    }

    public double getHeight () {
        return maxY - minY;
    }

    /** Whether the two boxes share some area; boxes that only touch at an edge do not. */
    public boolean overlaps (Bounds other) {
        return minX < other.maxX && other.minX < maxX && minY < other.maxY && other.minY < maxY;
    }
}
