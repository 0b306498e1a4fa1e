package app.math;

/**
 * A 4x4 matrix in column-major order, as GL takes it; identity when new. translate and scale
 * multiply on the right, so the last one given applies first to a point.
 */
public class Matrix4
{
    public final float[] values = new float[16];
    private final float[] product = new float[16];

    public Matrix4 () {
        setIdentity();
    }

    public void set (Matrix4 other) {
        System.arraycopy(other.values, 0, values, 0, 16);
    }

    public void setIdentity () {
        for (int i = 0; i < 16; i++) {
            values[i] = i % 5 == 0 ? 1 : 0;
        }
    }

    /** this = this * T(x, y, z) */
    public void translate (double x, double y, double z) {
        for (int row = 0; row < 4; row++) {
            values[12 + row] += (float) (values[row] * x + values[4 + row] * y + values[8 + row] * z);
        }
    }

    /** this = this * S(x, y, z) */
    public void scale (double x, double y, double z) {
        for (int row = 0; row < 4; row++) {
            values[row] *= x;
            values[4 + row] *= y;
            values[8 + row] *= z;
        }
    }

    /** this = a * b */
    public void setToProduct (Matrix4 a, Matrix4 b) {
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                float sum = 0;
                for (int k = 0; k < 4; k++) {
                    sum += a.values[k * 4 + row] * b.values[col * 4 + k];
                }
                product[col * 4 + row] = sum;
            }
        }
        System.arraycopy(product, 0, values, 0, 16);
    }
}
