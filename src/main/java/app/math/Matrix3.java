package app.math;

/** A 3x3 matrix in column-major order, as GL takes it; identity when new. */
public class Matrix3
{
    public final float[] values = new float[9];

    public Matrix3 () {
        setIdentity();
    }

    public void set (Matrix3 other) {
        System.arraycopy(other.values, 0, values, 0, 9);
    }

    public void setIdentity () {
        for (int i = 0; i < 9; i++) {
            values[i] = i % 4 == 0 ? 1 : 0;
        }
    }
}
