package testsupport;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Makes the test JVM say it is Android's VM before any test runs. Retrofit and OkHttp choose their
 * Android platform from this, so network callbacks arrive on the main thread as on a device.
 */
public class AndroidHost extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        System.setProperty("java.vm.name", "Dalvik");
    }
}
