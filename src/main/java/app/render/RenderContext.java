/*
 * Caches the current program, active texture unit, framebuffer and buffer bindings so repeated
 * requests skip redundant GL calls. Renderables reach the queue being drawn (queue, with its
 * cursor) and the drawable list (list) through it. It also holds per-frame matrices, the dirty
 * flag passed to shaders, and shared resources built lazily: the quad vertex buffer, the offscreen
 * framebuffer and scratch storage.
 */
package app.render;

import android.opengl.GLES20;

import app.Drawable2;
import app.gl.Framebuffer;
import app.gl.GLBuffer;
import app.gl.Texture;
import app.math.IntRect;
import app.math.Matrix4;
import app.math.Vec3;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/** Tracks OpenGL state and holds shared rendering resources. */
public class RenderContext
{
    public RenderQueue queue;
    public RenderQueue list;
    public Drawable2 drawable;
    public IntRect clipRect;

    public Vec3 origin = new Vec3();
    public IntRect viewport = new IntRect();
    public Matrix4 cameraMatrix = new Matrix4();
    public Matrix4 worldMatrix = new Matrix4();
    public Matrix4 viewProjection = new Matrix4();

    public Matrix4 shaderState = new Matrix4();
    public Matrix4 quadProjection = new Matrix4();

    public int program;

    public int activeTextureUnit = GLES20.GL_TEXTURE0;
    public int framebuffer;
    public int[] boundTextures = new int[32];
    public int elementBuffer, arrayBuffer;

    public boolean dirty;

    public GLBuffer defaultBuffer;
    public Framebuffer offscreenFbo;
    public ByteBuffer scratchBuffer = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder());
    public ArrayList<Object> batchList = new ArrayList<>();
    public byte[] scratchBytes = new byte[4];

    public void useProgram (int program) {
        if (this.program != program) {
            GLES20.glUseProgram(this.program = program);
        }
    }

    public void setActiveTexture(int activeTexture){
        if (this.activeTextureUnit != activeTexture) {
            GLES20.glActiveTexture(this.activeTextureUnit = activeTexture);
        }
    }

    /**
     * The recorded id changes only when an array or element-array binding differs. When it already
     * matches, or for any other target, the call falls through to a plain glBindBuffer.
     */
    public void bindBuffer (int target, int id) {
        if (target == GLES20.GL_ARRAY_BUFFER && arrayBuffer != id) {
            GLES20.glBindBuffer(target, arrayBuffer = id);
        } else if (target == GLES20.GL_ELEMENT_ARRAY_BUFFER && elementBuffer != id) {
            GLES20.glBindBuffer(target, elementBuffer = id);
        } else
            GLES20.glBindBuffer(target, id);

    }

    public void bindFramebuffer (int framebuffer) {
        if (this.framebuffer != framebuffer) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffer = framebuffer);
        }
    }

    public Drawable getDrawable (int index) {
        // Entries of list must hold Drawable renderables. A null list, or an index at or past
        // size, gives null.
        return list != null && index < list.size ? (Drawable) list.entries[index].renderable : null;
    }

    public int getDrawableCount () {
        return list != null ? list.size : 0;
    }

    /**
     * Returns the entry at the cursor without consuming it. next() returns that same entry and
     * advances the cursor, so a renderable can pull following entries into its own pass.
     */
    public Renderable peek () {
        return queue != null && queue.cursor < queue.size ? queue.entries[queue.cursor].renderable : null;
    }

    public Renderable next () {
        if (queue != null && queue.cursor < queue.size) {
            Renderable renderable = queue.entries[queue.cursor].renderable;
            queue.cursor++;
            return renderable;
        }
        return null;
    }

    /**
     * Replaces the buffer only when it is too small; the old contents are not copied.
     */
    public ByteBuffer ensureScratchBuffer (int minCapacity) {
        if (scratchBuffer.capacity() < minCapacity) {
            scratchBuffer = ByteBuffer.allocateDirect(minCapacity).order(ByteOrder.nativeOrder());
        }
        return scratchBuffer;
    }

    public Framebuffer getOffscreenFramebuffer () {
        if (offscreenFbo != null) {
            return offscreenFbo;
        }
        Framebuffer fbo = new Framebuffer();
        // Built once and cached: a 1024 by 1024 RGBA color texture and a 16-bit depth texture with
        // nearest filtering. The GL framebuffer itself is created by callers such as
        // OffscreenRenderable on first use.
        Texture colors = new Texture(1024, 1024, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE);
        Texture depths = new Texture(1024, 1024, GLES20.GL_DEPTH_COMPONENT, GLES20.GL_UNSIGNED_SHORT);
        depths.setParameter(GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        depths.setParameter(GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        fbo.attach(this, colors, GLES20.GL_COLOR_ATTACHMENT0);
        fbo.attach(this, depths, GLES20.GL_DEPTH_ATTACHMENT);
        return offscreenFbo = fbo;
    }
}
