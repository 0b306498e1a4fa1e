package gov.nasa.worldwind.shape;

import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.render.Renderable;

import java.util.List;

/** Stand-in for WorldWind's Path (the globe renderer is not served): the line's positions, drawn nowhere. */
public class Path implements Renderable {
    private final List<Position> positions;

    public Path(List<Position> positions) {
        this.positions = positions;
    }
}
