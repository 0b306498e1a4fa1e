package app.gl;

import android.opengl.GLES20;
import android.util.SparseIntArray;

import app.math.Matrix3;
import app.render.RenderContext;

/**
 * A 2D texture of the given size, format and type, created empty on its first bind. uvMatrix maps
 * texture coordinates into the texture (identity for the whole of it). Filtering defaults to
 * linear and wrapping to clamp, so the single level is complete without mipmaps.
 */
public class Texture
{
    public int width, height;
    public Matrix3 uvMatrix = new Matrix3();

    final int format, type;
    int id;
    private final SparseIntArray parameters = new SparseIntArray();
    private boolean parametersChanged = true;

    public Texture (int width, int height, int format, int type) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.type = type;
        parameters.put(GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        parameters.put(GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        parameters.put(GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        parameters.put(GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    /** Sets a glTexParameteri value, applied on the next bind. */
    public void setParameter (int name, int value) {
        parameters.put(name, value);
        parametersChanged = true;
    }

    /** Binds the texture on the context's active unit; false when GL gave it no name. */
    public boolean bind (RenderContext context) {
        int unit = context.activeTextureUnit - GLES20.GL_TEXTURE0;
        boolean created = id == 0;
        if (created) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            if ((id = ids[0]) == 0) return false;
        }
        if (context.boundTextures[unit] != id) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, context.boundTextures[unit] = id);
        }
        if (created) {
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, type, null);
        }
        if (parametersChanged) {
            parametersChanged = false;
            for (int i = 0; i < parameters.size(); i++) {
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, parameters.keyAt(i), parameters.valueAt(i));
            }
        }
        return true;
    }
}
