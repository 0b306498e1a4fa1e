package app.math;

/** A range of integers from start (included) to end (excluded). */
public class IntRange
{
    public int start, end;
}
