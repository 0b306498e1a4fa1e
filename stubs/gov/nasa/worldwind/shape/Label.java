package gov.nasa.worldwind.shape;

import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.render.Renderable;

/** Stand-in for WorldWind's Label (the globe renderer is not served): a text at a position, drawn nowhere. */
public class Label implements Renderable {
    private final Position position;
    private final String text;

    public Label(Position position, String text) {
        this.position = position;
        this.text = text;
    }
}
