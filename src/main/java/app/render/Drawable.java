package app.render;

import app.math.Bounds;
import app.math.Vec3;

/** Geometry that composite and offscreen renderables draw from the context's list. */
public interface Drawable extends Renderable
{
    /** Binds the positions to the attribute; false when there are none to bind. */
    boolean bindPositions (RenderContext context, int attribIndex);

    /** Binds the texture coordinates to the attribute; false when there are none to bind. */
    boolean bindTexCoords (RenderContext context, int attribIndex);

    /** The XY box the geometry covers, in the frame of the batches' offsets. */
    Bounds getBounds ();

    /** The translation applied to the geometry when drawn. */
    Vec3 getOffset ();

    /** Issues the indexed draw; false when the index buffer does not bind. */
    boolean drawIndexed (RenderContext context);
}
