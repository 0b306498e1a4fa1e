package zenbevo;

/**
 * Gson model of a photo's rover. No field of it is read, so none is mapped.
 */
public class Rover {
}
