package gov.nasa.worldwind.layer;

import gov.nasa.worldwind.render.Renderable;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for WorldWind's RenderableLayer (the globe renderer is not served): the shapes it holds. */
public class RenderableLayer {
    private final List<Renderable> renderables = new ArrayList<>();

    public void addRenderable(Renderable renderable) {
        renderables.add(renderable);
    }
}
