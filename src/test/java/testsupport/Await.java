package testsupport;

import java.util.function.BooleanSupplier;

/** Lets the main looper run until a screen shows what a server reply or a background load brings. */
public final class Await {

    private Await() {}

    public static void until(String what, BooleanSupplier shown) {
        long end = System.currentTimeMillis() + 10_000;
        while (!shown.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("never came: " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            Screens.idle();
        }
    }
}
