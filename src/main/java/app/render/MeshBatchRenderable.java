/*
 * Draws a GeometryBatch in one pass: binds its shader, vertex and index buffers, sets the shader
 * matrix, then issues one glDrawElements per recorded DrawCall with that call's color, optional
 * texture, attribute 1 layout and line width. release() resets the batch before returning this
 * object to its pool.
 */
package app.render;

import android.opengl.GLES20;

import app.math.Matrix4;
import app.util.Pool;

/** Renders the draw calls of a geometry batch with the batch's shader. */
public class MeshBatchRenderable implements Renderable
{
    public Pool<MeshBatchRenderable> pool;

    public GeometryBatch batch = new GeometryBatch();
    public Matrix4 transform = new Matrix4();

    @Override
    public void release () {
        batch.reset();
        if (pool != null) {
            pool.free(this);
            pool = null;
        }
    }

    @Override
    public void render (RenderContext context) {
        boolean valid = batch.shader != null && batch.shader.use(context);
        valid = valid && batch.vertices != null && batch.vertices.bind(context);
        valid = valid && batch.indexBuffer != null && batch.indexBuffer.bind(context);
        // A missing or unbindable shader, vertex buffer or index buffer skips the whole batch.
        if (!valid) return;

        batch.shader.setDirty(context.dirty);

        // The shader matrix is viewProjection translated by the batch offset.
        transform.set(context.viewProjection);
        transform.translate(batch.offset.x, batch.offset.y, batch.offset.z);
        batch.shader.setMatrix(transform);
        if (!batch.cullFace) GLES20.glDisable(GLES20.GL_CULL_FACE);
        if (!batch.depthTest) GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        context.setActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glEnableVertexAttribArray(1);
        // Attribute 0 reads three floats from the start of each stride-sized vertex record.
        GLES20.glVertexAttribPointer(0, 3, GLES20.GL_FLOAT, false, batch.vertexStride, 0);

        for (int i = 0; i < batch.drawCount; i++) {
            GeometryBatch.DrawCall drawCall = batch.drawCalls[i];
            batch.shader.setColor(drawCall.color);
            if (drawCall.texture == null || !drawCall.texture.bind(context)) {
                batch.shader.setTextureEnabled(false);
            } else {
                batch.shader.setTextureMatrix(drawCall.transform);
                batch.shader.setTextureEnabled(true);
            }
            // vertexOffset.offsetX is passed as attribute 1's component count and offsetY as its
            // byte offset in each record; for example offsetX 2 and offsetY 12 read two floats
            // after three position floats.
            GLES20.glVertexAttribPointer(1, drawCall.vertexOffset.offsetX, GLES20.GL_FLOAT, false, batch.vertexStride, drawCall.vertexOffset.offsetY);

            GLES20.glLineWidth(drawCall.lineWidth);
            GLES20.glDrawElements(drawCall.mode, drawCall.count, drawCall.indexType, drawCall.indexOffset);
        }

        // Restores cull face, depth test and line width 1 so the next renderable starts from the
        // defaults.
        if (!batch.cullFace) GLES20.glEnable(GLES20.GL_CULL_FACE);
        if (!batch.depthTest) GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glLineWidth(1);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glDisableVertexAttribArray(1);
    }
}
