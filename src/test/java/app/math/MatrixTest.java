/*
 * Checks Matrix4 composition order, Bounds overlap and width, and that a new Matrix3 starts as the
 * identity. The Matrix4 checks read values as column-major: [0] and [5] are the x and y scales and
 * [12] and [13] the translations.
 */
package app.math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MatrixTest
{
    @Test
    public void translateAndScaleApplyLastFirstAndProductIsLeftTimesRight () {
        // Each call multiplies on the right, so the last one acts first on a point: x = 10 goes 10
        // - 10 = 0, then ×0.1 = 0, then -1 = -1.
        Matrix4 m = new Matrix4();
        m.translate(-1, -1, 0);
        m.scale(2.0 / 20, 2.0 / 40, 0);
        m.translate(-10, -5, 0);
        assertEquals(-1, m.values[0] * 10 + m.values[12], 1e-6);
        // x = 30: 30 - 10 = 20, ×0.1 = 2, -1 = 1; for y = 45: 45 - 5 = 40, ×0.05 = 2, -1 = 1.
        assertEquals(1, m.values[0] * 30 + m.values[12], 1e-6);
        assertEquals(1, m.values[5] * 45 + m.values[13], 1e-6);

        Matrix4 shift = new Matrix4(), scale = new Matrix4();
        shift.translate(5, 0, 0);
        scale.scale(2, 2, 2);
        // setToProduct(left, right) applies right first: x = 1 is scaled to 2, then shifted to 7.
        m.setToProduct(shift, scale);
        assertEquals(2 * 1 + 5, m.values[0] * 1 + m.values[12], 0);
    }

    @Test
    public void boundsOverlapOnlyWhenTheyShareArea () {
        Bounds a = box(0, 0, 10, 10);
        assertTrue(a.overlaps(box(5, 5, 15, 15)));
        // Boxes that only touch along x = 10 share no area, so they do not overlap.
        assertFalse(a.overlaps(box(10, 0, 20, 10)));
        // A gap between y = 10 and y = 11 is no overlap either.
        assertFalse(a.overlaps(box(0, 11, 10, 20)));
        assertEquals(10, a.getWidth(), 0);
    }

    @Test
    public void newTextureMatrixIsIdentity () {
        assertArrayEquals(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 }, new Matrix3().values, 0);
    }

    /**
     * Builds Bounds by setting its four public fields directly.
     */
    static Bounds box (double minX, double minY, double maxX, double maxY) {
        Bounds bounds = new Bounds();
        bounds.minX = minX;
        bounds.minY = minY;
        bounds.maxX = maxX;
        bounds.maxY = maxY;
        return bounds;
    }
}
