package app.weather.model;

/**
 * Gson model of the forecast's "clouds" object. No field of it is read, so none is mapped.
 */
public class Clouds {
}
