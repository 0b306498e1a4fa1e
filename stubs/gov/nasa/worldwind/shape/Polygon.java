package gov.nasa.worldwind.shape;

import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.render.Renderable;

import java.util.List;

/** Stand-in for WorldWind's Polygon (the globe renderer is not served): its boundary, drawn nowhere. */
public class Polygon implements Renderable {
    private final List<Position> boundary;

    public Polygon(List<Position> boundary) {
        this.boundary = boundary;
    }
}
