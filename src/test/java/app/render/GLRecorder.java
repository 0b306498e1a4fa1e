package app.render;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Robolectric's GLES20 shadow (names for textures, framebuffers, shaders and programs), plus
 * buffer names, which it does not give, and a record of each draw: the framebuffer it went to
 * and the color and matrix uniforms it used.
 */
@Implements(GLES20.class)
public class GLRecorder extends ShadowGLES20
{
    public static class Draw
    {
        public int framebuffer;
        public float[] color, matrix;
    }

    public static final List<Draw> draws = new ArrayList<>();
    private static int buffers, framebuffer;
    private static float[] color, matrix;

    @Implementation
    protected static void glGenBuffers (int n, int[] ids, int offset) {
        for (int i = 0; i < n; i++) ids[offset + i] = ++buffers;
    }

    @Implementation
    protected static void glBindFramebuffer (int target, int id) {
        framebuffer = id;
    }

    @Implementation
    protected static void glUniform4f (int location, float r, float g, float b, float a) {
        color = new float[] { r, g, b, a };
    }

    @Implementation
    protected static void glUniformMatrix4fv (int location, int count, boolean transpose, float[] values, int offset) {
        matrix = Arrays.copyOfRange(values, offset, offset + 16);
    }

    @Implementation
    protected static void glDrawArrays (int mode, int first, int count) {
        record();
    }

    @Implementation
    protected static void glDrawElements (int mode, int count, int type, int offset) {
        record();
    }

    private static void record () {
        Draw draw = new Draw();
        draw.framebuffer = framebuffer;
        draw.color = color;
        draw.matrix = matrix;
        draws.add(draw);
    }
}
