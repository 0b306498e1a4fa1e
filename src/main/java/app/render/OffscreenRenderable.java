/*
 * Composes overlapping batches into a texture and then draws target meshes with it. render()
 * gathers this renderable and every directly following queue entry of the same class into the
 * context's shared batchList, advancing the queue cursor. For each drawable in the context's list,
 * renderToOffscreen draws the batches that overlap it into the shared offscreen framebuffer, and
 * renderDirect then draws the drawable textured with that framebuffer's color attachment. All
 * batches are drawn with this renderable's shader.
 */
package app.render;

import android.opengl.GLES20;

import app.gl.Color;
import app.gl.Framebuffer;
import app.gl.Texture;
import app.math.Bounds;
import app.math.IntRect;
import app.math.Matrix3;
import app.math.Matrix4;
import app.math.Vec3;
import app.util.Pool;

import java.util.ArrayList;

/** Renders the queued batches that overlap each drawable into an offscreen framebuffer,
 * then draws the drawable textured with the result. */
public class OffscreenRenderable implements Renderable
{
    public Pool<OffscreenRenderable> pool;

    public GeometryBatch batch = new GeometryBatch();
    public Bounds bounds = new Bounds();

    public Matrix4 viewMatrix = new Matrix4();
    public Matrix4 projectionMatrix = new Matrix4();
    public Matrix3 textureMatrix = new Matrix3();

    public Color tintColor = new Color();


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
        if (batch.shader == null || !batch.shader.use(context)) return;

        context.setActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glEnableVertexAttribArray(1);

        ArrayList<Object> batchList = context.batchList;
        try {
            batchList.add(this); // A batch always contains self as the first element.

            // Only an exact class match joins; any other renderable ends the gathering and stays
            // in the queue.
            while (true) {
                Renderable next = context.peek();
                boolean match = next != null && getClass() == next.getClass();
                if (!match) break;
                batchList.add(context.next());
            }

            for (int i = 0, count = context.getDrawableCount(); i < count; i++) {
                Drawable drawable = context.getDrawable(i);
                int found = renderToOffscreen(context, drawable);
                // Drawables that no batch overlaps, or that were handled without a framebuffer,
                // get no final draw.
                if (found > 0) {
                    renderDirect(context, drawable);
                }
            }
        } finally {
            // The list is shared on the context, so it is emptied even if drawing throws.
            batchList.clear();
            GLES20.glDisableVertexAttribArray(1);
        }
    }

    /* Renders the batches overlapping the drawable into the offscreen framebuffer and returns how many were drawn. */
    public int renderToOffscreen (RenderContext context, Drawable drawable) {
        ArrayList<Object> batchList = context.batchList;
        int found = 0;
        Bounds drawBounds = drawable.getBounds();
        try {
            Framebuffer offscreenFbo = context.getOffscreenFramebuffer();
            // Create the framebuffer on first use.
            if (offscreenFbo.ids == Framebuffer.EMPTY_IDS) {
                offscreenFbo.create(context);
            }
            // If the id is still 0 after create, the method returns 0, and the finally block still
            // restores the default framebuffer and the viewport.
            if (offscreenFbo.ids[0] != 0) {
                context.bindFramebuffer(offscreenFbo.ids[0]);
            }
            if (offscreenFbo.ids[0] == 0) {
                return found;
            }
            Texture color = offscreenFbo.attachments.get(GLES20.GL_COLOR_ATTACHMENT0);
            // The viewport covers the whole color attachment, and the clear removes the previous
            // drawable's result.
            GLES20.glViewport(0, 0, color.width, color.height);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);

            this.batch.shader.setDirty(context.dirty);

            projectionMatrix.setIdentity(); // Maps the drawable's bounds to clip space.
            projectionMatrix.translate(-1, -1, 0);
            // Example: minX 10 and width 20 give scale 0.1, so x = 10 maps to 0 * 0.1 - 1 = -1 and
            // x = 30 maps to 20 * 0.1 - 1 = 1. A z scale of 0 flattens depth.
            projectionMatrix.scale(2.0 / drawBounds.getWidth(), 2.0 / drawBounds.getHeight(), 0);
            projectionMatrix.translate(-drawBounds.minX, -drawBounds.minY, 0);

            for (int b = 0, size = batchList.size(); b < size; b++) {
                OffscreenRenderable other = (OffscreenRenderable) batchList.get(b);
                // Batches that don't overlap, and those whose buffers fail to bind, are skipped
                // and not counted in found.
                if (!other.bounds.overlaps(drawBounds)) {
                    continue;
                }
                boolean valid = other.batch.vertices != null && other.batch.vertices.bind(context);
                valid = valid && other.batch.indexBuffer != null && other.batch.indexBuffer.bind(context);
                if (!valid) continue;

                viewMatrix.set(projectionMatrix);
                viewMatrix.translate(other.batch.offset.x, other.batch.offset.y, other.batch.offset.z);

                this.batch.shader.setMatrix(viewMatrix);

                GLES20.glVertexAttribPointer(0, 3, GLES20.GL_FLOAT, false, other.batch.vertexStride, 0);

                for (int i = 0; i < other.batch.drawCount; i++) {
                    GeometryBatch.DrawCall drawCall = other.batch.drawCalls[i];
                    this.batch.shader.setColor(drawCall.color);
                    if (drawCall.texture == null || !drawCall.texture.bind(context)) {
                        this.batch.shader.setTextureEnabled(false);
                    } else {
                        this.batch.shader.setTextureMatrix(drawCall.transform);
                        this.batch.shader.setTextureEnabled(true);
                    }
                    // vertexOffset.offsetX is attribute 1's component count and offsetY is its
                    // byte offset, as in the per-call layout used by MeshBatchRenderable.
                    GLES20.glVertexAttribPointer(1, drawCall.vertexOffset.offsetX, GLES20.GL_FLOAT, false, other.batch.vertexStride, drawCall.vertexOffset.offsetY);
                    GLES20.glLineWidth(drawCall.lineWidth);
                    GLES20.glDrawElements(drawCall.mode, drawCall.count, drawCall.indexType, drawCall.indexOffset);
                }
                found ++;
            }
        } finally {
            // Runs on every exit, including the early return, restoring the default framebuffer,
            // the context viewport, depth testing and line width 1.
            context.bindFramebuffer(0);
            IntRect viewport = context.viewport;
            GLES20.glViewport(viewport.x, viewport.y, viewport.width, viewport.height);
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            GLES20.glLineWidth(1);
        }
        return found;
    }

    public void renderDirect (RenderContext context, Drawable drawable) {
        if (!drawable.bindPositions(context, 0)) {
             return;
        }

        // Both positions and texture coordinates must bind, so a drawable without texCoords is not
        // drawn.
        if (!drawable.bindTexCoords(context,1)) {
            return;
        }

        Texture texture = context.getOffscreenFramebuffer().attachments.get(GLES20.GL_COLOR_ATTACHMENT0);
        if (!texture.bind(context)) {
            return;
        }
        // The offscreen color texture is drawn with textureMatrix as texture matrix and tintColor as
        // color.
        this.batch.shader.setDirty(false);
        this.batch.shader.setTextureEnabled(true);
        this.batch.shader.setTextureMatrix(textureMatrix);
        this.batch.shader.setColor(tintColor);

        Vec3 offset = drawable.getOffset();
        // Unlike the offscreen pass, the final draw uses the context's viewProjection translated
        // by the drawable's own offset.
        viewMatrix.set(context.viewProjection);
        viewMatrix.translate(offset.x, offset.y, offset.z);

        this.batch.shader.setMatrix(viewMatrix);

        drawable.drawIndexed(context);
    }
}
