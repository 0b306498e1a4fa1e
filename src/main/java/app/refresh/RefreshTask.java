package app.refresh;

public class RefreshTask implements Runnable {

    public final AppState state;

    @Override
    public void run() {
        // The controller is read from state on every run, so a replaced controller is used from
        // the next run on.
        RefreshController controller = state.controller;
        // hand an update task for the controller to its dispatcher
        controller.dispatcher.dispatch(new ControllerTasks.UpdateTask(controller));
    }

    public RefreshTask(AppState state) {
        this.state = state;
    }
}
