package testsupport;

import java.util.function.BooleanSupplier;

/** Waits for a server's reply to reach the screen: idles the main thread until the condition holds. */
public final class Wait {

    private Wait() {}

    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int tries = 0; tries < 250 && !condition.getAsBoolean(); tries++) {
            Thread.sleep(20);
            Screens.idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("the screen never got there");
    }
}
