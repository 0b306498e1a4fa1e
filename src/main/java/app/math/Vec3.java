package app.math;

/** A point or offset in 3D. */
public class Vec3
{
    public double x, y, z;

    public void set (double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
