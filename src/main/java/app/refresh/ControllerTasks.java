package app.refresh;

/**
 * Tasks that run on a controller once its dispatcher gets to them.
 */
public final class ControllerTasks {

    private ControllerTasks() {}

    public static class UpdateTask implements Runnable {

        public final RefreshController controller;

        public UpdateTask(RefreshController controller) {
            this.controller = controller;
        }

        @Override
        public void run() {
            controller.update();
        }
    }
}
