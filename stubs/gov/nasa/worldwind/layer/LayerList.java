package gov.nasa.worldwind.layer;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for WorldWind's LayerList (the globe renderer is not served): the globe's layers in order. */
public class LayerList {
    private final List<RenderableLayer> layers = new ArrayList<>();

    public void addLayer(RenderableLayer layer) {
        layers.add(layer);
    }
}
