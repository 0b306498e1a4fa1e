package app.render;

/** Interface for all render objects. */
public interface Renderable
{
    /**
     * RenderQueue.clear calls this on every entry before dropping it.
     */
    void release ();
    void render (RenderContext context);
}
