/*
 * Checks that RefreshTask reads the controller from AppState on every run, not once when it is
 * built, and queues an UpdateTask for that controller through the dispatcher the controller was
 * given. Running the queued tasks is what raises each controller's update count.
 */
package app.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RefreshTaskTest {

    @Test
    public void handsAnUpdateForTheCurrentControllerToItsDispatcher() {
        List<Runnable> queued = new ArrayList<>();
        RefreshController first = new RefreshController(queued::add);
        RefreshController second = new RefreshController(queued::add);
        AppState state = new AppState(first);
        RefreshTask task = new RefreshTask(state);

        task.run();
        // Swapping the controller between runs must send the second update to the new one.
        state.controller = second;
        task.run();

        assertEquals(2, queued.size());
        assertSame(first, ((ControllerTasks.UpdateTask) queued.get(0)).controller);
        assertSame(second, ((ControllerTasks.UpdateTask) queued.get(1)).controller);
        // Nothing is updated until the queued runnables run, which gives each controller exactly
        // one update.
        queued.forEach(Runnable::run);
        assertEquals(1, first.getUpdateCount());
        assertEquals(1, second.getUpdateCount());
    }
}
