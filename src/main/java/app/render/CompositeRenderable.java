package app.render;

import app.gl.Color;
import app.gl.Shader;
import app.math.Matrix4;
import app.math.Vec3;
import app.util.Pool;

/** Draws every drawable in the context's list with one shader and color. */
public class CompositeRenderable implements Renderable
{
    public Pool<CompositeRenderable> pool;
    public Shader shader;
    public Color color = new Color();

    public Matrix4 transform = new Matrix4();

    @Override
    public void release () {
        shader = null;

        if (pool != null) {
            pool.free(this);
            pool = null;
        }
    }

    @Override
    public void render (RenderContext context) {
        if (shader == null || !shader.use(context)) return;

        shader.setTextureEnabled(false);
        shader.setColor(color);

        Drawable drawable;
        for (int i = 0, count = context.getDrawableCount(); i < count; i++) {
            drawable = context.getDrawable(i);
            // Drawables whose positions do not bind are skipped without drawing.
            if (!drawable.bindPositions(context, 0)) {
                continue;
            }

            Vec3 offset = drawable.getOffset();
            // Each drawable gets viewProjection translated by its own offset and is drawn in the flat
            // color with texturing off.
            transform.set(context.viewProjection);
            transform.translate(offset.x, offset.y, offset.z);
            shader.setMatrix(transform);

            drawable.drawIndexed(context);
        }

    }
}
