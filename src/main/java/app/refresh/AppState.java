package app.refresh;

/**
 * The state RefreshTask reads on every run: the controller that is in charge now.
 */
public class AppState {

    public RefreshController controller;

    public AppState(RefreshController controller) {
        this.controller = controller;
    }
}
