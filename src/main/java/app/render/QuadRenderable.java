/*
 * Draws quads from one unit-square buffer cached on the context. render() binds the shader and
 * buffer and turns off depth writes. It draws itself, then draws each directly following queue
 * entry whose class is exactly QuadRenderable and whose shader is the same instance, advancing the
 * queue cursor. Each quad's matrix is the context's quadProjection times its own transform.
 */
package app.render;

import android.opengl.GLES20;

import app.gl.Color;
import app.gl.GLBuffer;
import app.gl.Shader;
import app.gl.Texture;
import app.math.Matrix4;
import app.util.Pool;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** Renders a textured, tinted quad; following quads that use the same shader are drawn along with it. */
public class QuadRenderable implements Renderable
{
    public Pool<QuadRenderable> pool;

    public Shader shader = null;
    public Matrix4 transform = new Matrix4();
    public Color color = new Color();
    public Texture textureRegion = null;
    public boolean depthTest = true;

    public Matrix4 projection = new Matrix4();


    @Override
    public void release () {
        shader = null;
        textureRegion = null;

        if (pool != null) {
            pool.free(this);
            pool = null;
        }
    }

    @Override
    public void render (RenderContext context) {
        if (shader == null || !shader.use(context)) return;

        GLBuffer buffer = context.defaultBuffer;
        if (buffer == null) {
            // The 32 bytes hold 8 floats: four 2D corners in triangle-strip order, built once and
            // kept on the context.
            FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
            vertexBuffer.put(new float[] { 0,1, 0,0, 1,1, 1,0 }).rewind();

            context.defaultBuffer = buffer = new GLBuffer(GLES20.GL_ARRAY_BUFFER, 32, vertexBuffer);
        }
        if (!buffer.bind(context)) return;

        shader.setDirty(context.dirty);
        context.setActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glDepthMask(false);

        GLES20.glEnableVertexAttribArray(1);
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, 0);
        // Both attributes read the same corners, so each corner's position also serves as its
        // texture coordinate before the texture matrix is applied.
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 0, 0);

        drawQuad(context, this);

        while (true) {
            Renderable next = context.peek();
            // The same shader instance is required because shader.use ran only once, for this
            // quad.
            boolean match = next != null && QuadRenderable.class == next.getClass() && shader == ((QuadRenderable) next).shader;
            if (!match) break;
            drawQuad(context, (QuadRenderable) context.next());
        }

        GLES20.glDepthMask(true);
        GLES20.glDisableVertexAttribArray(1);
    }

    public void drawQuad (RenderContext context, QuadRenderable quad) {
        quad.shader.setColor(quad.color);
        Texture textureRegion = quad.textureRegion;
        if (textureRegion != null && textureRegion.bind(context)) {
            quad.shader.setTextureEnabled(true);
            quad.shader.setTextureMatrix(textureRegion.uvMatrix);
        } else {
            quad.shader.setTextureEnabled(false);
        }

        // The product is stored in the quad's own projection field, so no matrix is allocated per
        // quad.
        quad.projection.setToProduct(context.quadProjection, quad.transform);
        quad.shader.setMatrix(quad.projection);

        // Depth testing is switched off only around this quad's draw and turned back on right
        // after.
        if (!quad.depthTest) GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        if (!quad.depthTest) GLES20.glEnable(GLES20.GL_DEPTH_TEST);
    }
}
