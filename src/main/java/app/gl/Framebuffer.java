package app.gl;

import android.opengl.GLES20;
import android.util.SparseArray;

import app.render.RenderContext;

/** A GL framebuffer object with textures attached by attachment point. */
public class Framebuffer
{
    /** The ids before create; create leaves ids[0] at 0 when GL cannot make a complete framebuffer. */
    public static final int[] EMPTY_IDS = new int[0];

    public int[] ids = EMPTY_IDS;
    public final SparseArray<Texture> attachments = new SparseArray<>();

    public void attach (RenderContext context, Texture texture, int attachment) {
        attachments.put(attachment, texture);
        if (ids != EMPTY_IDS && ids[0] != 0) {
            attachToGL(context, texture, attachment);
        }
    }

    /** Makes the GL framebuffer, attaches the textures and leaves it bound when complete. */
    public void create (RenderContext context) {
        ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        if (ids[0] == 0) return;
        context.bindFramebuffer(ids[0]);
        for (int i = 0; i < attachments.size(); i++) {
            attachToGL(context, attachments.valueAt(i), attachments.keyAt(i));
        }
        if (GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            context.bindFramebuffer(0);
            GLES20.glDeleteFramebuffers(1, ids, 0);
            ids[0] = 0;
        }
    }

    private void attachToGL (RenderContext context, Texture texture, int attachment) {
        context.bindFramebuffer(ids[0]);
        if (texture.bind(context)) {
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, attachment, GLES20.GL_TEXTURE_2D, texture.id, 0);
        }
    }
}
