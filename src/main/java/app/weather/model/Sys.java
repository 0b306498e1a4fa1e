package app.weather.model;

/**
 * Gson model of the forecast's "sys" object. No field of it is read, so none is mapped.
 */
public class Sys {
}
