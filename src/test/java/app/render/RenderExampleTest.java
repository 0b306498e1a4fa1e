/*
 * Builds scenes with RenderExample and checks, through the GLRecorder shadow, which draws reach
 * GL, their order, colors, framebuffers and matrices. The first test covers draw order and
 * returning objects to their pools after the frame. The second covers an overlay drawn offscreen
 * onto a mesh, followed by the mesh itself drawn to the screen.
 */
package app.render;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.gl.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Runs the render library example (README: "Render library example"). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GLRecorder.class)
public class RenderExampleTest
{
    /**
     * GLRecorder.draws is static and outlives each test, so it is emptied before every test.
     */
    @Before
    public void clearDraws () {
        GLRecorder.draws.clear();
    }

    @Test
    public void rendersEachRenderableOnceInLayerAndDepthOrderThenFreesThem () {
        // A 400×300 target; screen pixels map to clip space as x/200 - 1 and y/150 - 1.
        RenderExample example = new RenderExample(400, 300);
        Color red = color(1, 0, 0), blue = color(0, 0, 1), grey = color(.5f, .5f, .5f);
        MeshRenderer mesh = example.addMesh(0, 0, 10, 20);
        QuadRenderable far = example.addQuad(1, 2, 0, 0, 50, red);
        CompositeRenderable composite = example.addComposite(0, 0, grey);
        QuadRenderable near = example.addQuad(1, 1, 50, 0, 50, blue);

        example.renderFrame();

        // Three draws, and the recorded colors give the order: grey composite, blue quad, red
        // quad.
        assertEquals(3, GLRecorder.draws.size());
        assertArrayEquals(rgba(grey), GLRecorder.draws.get(0).color, 0);
        assertArrayEquals(rgba(blue), GLRecorder.draws.get(1).color, 0);
        assertArrayEquals(rgba(red), GLRecorder.draws.get(2).color, 0);
        // The render queue is empty once the frame is done.
        assertEquals(0, example.context.queue.size);
        // A freed renderable no longer refers to its pool.
        assertNull(far.pool);
        // Each pool hands back the instance freed in the frame, not a new one.
        assertSame(far, example.quads.obtain());
        assertSame(near, example.quads.obtain());
        assertSame(composite, example.composites.obtain());
        assertSame(mesh, example.meshes.obtain());
    }

    @Test
    public void offscreenPassMapsEachMeshOntoTheTargetAndSkipsMeshesItMisses () {
        RenderExample example = new RenderExample(400, 300);
        Color green = color(0, 1, 0);
        example.addMesh(0, 0, 10, 20);
        example.addMesh(0, 1, 300, 200);
        example.addOverlay(0, 0, 60, 70, green);

        example.renderFrame();

        // One offscreen draw of the overlay onto the first mesh and one direct draw of that mesh.
        assertEquals(2, GLRecorder.draws.size());
        // The offscreen draw is recorded before the direct one.
        GLRecorder.Draw offscreen = GLRecorder.draws.get(0), direct = GLRecorder.draws.get(1);
        // A non-zero framebuffer means the overlay went to an offscreen target, not the screen.
        assertNotEquals(0, offscreen.framebuffer);
        assertArrayEquals(rgba(green), offscreen.color, 0);
        // Overlay points (-50, -50) and (50, 50) lie at the mesh's corners (10, 20) and (110, 120).
        assertArrayEquals(new float[] { -1, -1 }, apply(offscreen.matrix, -50, -50), 1e-6f);
        assertArrayEquals(new float[] { 1, 1 }, apply(offscreen.matrix, 50, 50), 1e-6f);
        // Framebuffer 0 is the default one, the screen.
        assertEquals(0, direct.framebuffer);
        // The mesh's origin lands at pixel (10, 20): 10/200 - 1 = -0.95 and 20/150 - 1 ≈ -0.867.
        assertArrayEquals(new float[] { 10 / 200f - 1, 20 / 150f - 1 }, apply(direct.matrix, 0, 0), 1e-6f);
    }

    /**
     * Applies a column-major 4×4 matrix to the point (x, y, 0, 1) and keeps x and y, with no
     * divide by w.
     */
    static float[] apply (float[] m, float x, float y) {
        return new float[] { m[0] * x + m[4] * y + m[12], m[1] * x + m[5] * y + m[13] };
    }

    /**
     * An opaque color, alpha 1.
     */
    static Color color (float r, float g, float b) {
        Color color = new Color();
        color.set(r, g, b, 1);
        return color;
    }

    /**
     * Flattens a Color to match the four floats GLRecorder records from glUniform4f.
     */
    static float[] rgba (Color color) {
        return new float[] { color.r, color.g, color.b, color.a };
    }
}
