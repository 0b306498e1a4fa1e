package app;

/** The type of RenderContext.drawable, which the render code holds but never reads. */
public interface Drawable2
{
}
