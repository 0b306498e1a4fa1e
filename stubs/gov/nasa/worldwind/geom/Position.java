package gov.nasa.worldwind.geom;

/** Stand-in for WorldWind's Position (the globe renderer is not served): a point in degrees and metres. */
public class Position {
    public double latitude;
    public double longitude;
    public double altitude;

    public Position(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public static Position fromDegrees(double latitude, double longitude, double altitude) {
        return new Position(latitude, longitude, altitude);
    }
}
