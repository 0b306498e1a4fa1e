package gov.nasa.worldwind.render;

/** Stand-in for WorldWind's Renderable (the globe renderer is not served): a shape a layer holds. */
public interface Renderable {
}
