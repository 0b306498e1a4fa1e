package app.refresh;

/**
 * A controller that is brought up to date by the tasks handed to its dispatcher.
 */
public class RefreshController {

    /**
     * Runs the tasks handed to it, at a time and on a thread of its own choosing.
     */
    public interface Dispatcher {
        void dispatch(Runnable task);
    }

    public final Dispatcher dispatcher;
    private int updateCount;

    public RefreshController(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void update() {
        updateCount++;
    }

    /**
     * How many updates have run on this controller.
     */
    public int getUpdateCount() {
        return updateCount;
    }
}
