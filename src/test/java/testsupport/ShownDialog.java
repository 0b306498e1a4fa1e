package testsupport;

import android.app.Dialog;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The dialog of a type that a screen showed last and that still shows, or null. */
public final class ShownDialog {

    private ShownDialog() {}

    public static <T extends Dialog> T of(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        }
        return null;
    }
}
