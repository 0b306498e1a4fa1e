package app.gl;

import android.opengl.GLES20;

import app.render.RenderContext;

import java.nio.Buffer;

/** A GL buffer object holding fixed data; it is created and filled on its first bind. */
public class GLBuffer
{
    private final int target;
    private final int sizeBytes;
    private final Buffer data;
    private int id;

    public GLBuffer (int target, int sizeBytes, Buffer data) {
        this.target = target;
        this.sizeBytes = sizeBytes;
        this.data = data;
    }

    /** Binds the buffer through the context; false when GL gave it no name. */
    public boolean bind (RenderContext context) {
        if (id == 0) {
            int[] ids = new int[1];
            GLES20.glGenBuffers(1, ids, 0);
            if ((id = ids[0]) == 0) return false;
            context.bindBuffer(target, id);
            GLES20.glBufferData(target, sizeBytes, data, GLES20.GL_STATIC_DRAW);
            return true;
        }
        context.bindBuffer(target, id);
        return true;
    }
}
