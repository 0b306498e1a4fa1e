/*
 * Holds the GL buffers for one mesh's positions, texture coordinates and 16-bit indices, plus its
 * bounds and world offset. It exposes them through Drawable so other renderables can bind and draw
 * the mesh with their own shaders. drawIndexed draws the index subrange given by indexRange as a
 * triangle strip.
 */
package app.render;

import android.opengl.GLES20;

import app.gl.GLBuffer;
import app.math.Bounds;
import app.math.IntRange;
import app.math.Vec3;
import app.util.Pool;

/** Renders an indexed mesh as a triangle strip. */
public class MeshRenderer implements Drawable
{
    public Pool<MeshRenderer> pool;

    public Bounds bounds = new Bounds();
    public Vec3 offset = new Vec3();
    public IntRange cullRange = new IntRange();
    public IntRange indexRange = new IntRange();

    public GLBuffer positions;
    public GLBuffer texCoords;
    public GLBuffer indices;

    @Override
    public void release () {
        positions = null;
        texCoords = null;
        indices = null;


        if (pool != null) {
            pool.free(this);
            pool = null;
        }
    }

    @Override
    public void render (RenderContext context) {
        drawIndexed(context);
    }

    @Override
    public boolean bindPositions (RenderContext context, int index) {
        boolean valid = positions != null && positions.bind(context);
        if (valid) {
            // Reads tightly packed xyz floats (stride 0) from the start of the bound buffer.
            GLES20.glVertexAttribPointer(index, 3, GLES20.GL_FLOAT, false, 0, 0);
        }
        return valid;
    }

    @Override
    public boolean bindTexCoords (RenderContext context, int index) {
        boolean valid = texCoords != null && texCoords.bind(context);
        if (valid) {
            GLES20.glVertexAttribPointer(index, 2, GLES20.GL_FLOAT, false, 0, 0);
        }
        return valid;
    }

    @Override
    public Bounds getBounds () {
        return bounds;
    }

    @Override
    public Vec3 getOffset () {
        return offset;
    }


    @Override
    public boolean drawIndexed (RenderContext context) {
        boolean valid = indices != null && indices.bind(context);
        if (valid) {
            // The count is end minus start, or 0 when the range is empty or inverted. The byte
            // offset is start * 2 because each GL_UNSIGNED_SHORT index takes two bytes; for
            // example start 6 and end 10 draw 4 indices from byte 12.
            GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, indexRange.end > indexRange.start ? indexRange.end - indexRange.start : 0,
                GLES20.GL_UNSIGNED_SHORT, indexRange.start * 2);
        }
        return valid;
    }
}
