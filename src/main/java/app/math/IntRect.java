package app.math;

/** An integer rectangle, such as a GL viewport. */
public class IntRect
{
    public int x, y, width, height;
}
