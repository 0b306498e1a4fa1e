package zenbevo;

/**
 * Gson model of a photo's camera. No field of it is read, so none is mapped.
 */
public class Camera {
}
