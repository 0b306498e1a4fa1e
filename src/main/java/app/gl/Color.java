package app.gl;

/** An RGBA color with components from 0 to 1; opaque white when new. */
public class Color
{
    public float r = 1, g = 1, b = 1, a = 1;

    public void set (Color other) {
        set(other.r, other.g, other.b, other.a);
    }

    public void set (float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
