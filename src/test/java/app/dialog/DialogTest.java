/*
 * Drives three dialogs on a bare Robolectric activity: SaveLocationDialog's title check and
 * trimmed callback, UnitSelectDialog's four unit buttons, and CountryInfoDialog's display of the
 * AppConfig statics. Each test shows the dialog, clicks or reads views by R.id, and checks what
 * reached the callback and whether the dialog is still showing.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.live.earth.map.satellite.map.street.view.gps.navigation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    /**
     * A plain activity run through setup(), used only as the dialogs' host window.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void saveLocationRefusesAnEmptyTitleAndHandsOnATrimmedOne() {
        List<String> titles = new ArrayList<>();
        // Each title the dialog hands on is collected in the list.
        SaveLocationDialog dialog = new SaveLocationDialog(activity, titles::add);
        dialog.show();
        EditText title = dialog.findViewById(R.id.addressTitle);

        // Only spaces count as no title: a toast appears, the callback is not called and the
        // dialog stays open.
        title.setText("   ");
        dialog.findViewById(R.id.save).performClick();
        // The expected toast text keeps its trailing space.
        assertEquals("Add Title First ", ShadowToast.getTextOfLatestToast());
        assertTrue(titles.isEmpty());
        assertTrue(dialog.isShowing());

        // The surrounding spaces are stripped before the callback, and a valid save dismisses the
        // dialog.
        title.setText("  Home  ");
        dialog.findViewById(R.id.save).performClick();
        assertEquals(List.of("Home"), titles);
        assertFalse(dialog.isShowing());
    }

    /** The dialog finds its views by ViewIds and tells the clicks apart by R.id. */
    @Test
    public void unitSelectReportsEachUnitAndCloses() {
        // ids[n] and units[n] pair up by index: clicking km must report "km²", and so on.
        int[] ids = {R.id.km, R.id.mi, R.id.meter, R.id.feet};
        String[] units = {"km²", "mi²", "m²", "feet²"};
        for (int n = 0; n < ids.length; n++) {
            List<String> got = new ArrayList<>();
            // A fresh dialog for each unit, because each click closes the one before.
            UnitSelectDialog dialog = new UnitSelectDialog(activity, got::add);
            dialog.show();
            dialog.findViewById(ids[n]).performClick();
            assertEquals(List.of(units[n]), got);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void countryInfoShowsTheStoredCountry() {
        // AppConfig fields are static and shared by every test in the process, so they are reset
        // in the finally block.
        AppConfig.capital = "Paris";
        AppConfig.currencies = "Euro";
        try {
            CountryInfoDialog dialog = new CountryInfoDialog(activity);
            dialog.show();
            assertEquals("Paris", ((TextView) dialog.findViewById(R.id.capital)).getText().toString());
            assertEquals("Euro", ((TextView) dialog.findViewById(R.id.currencies)).getText().toString());
        } finally {
            AppConfig.capital = "";
            AppConfig.currencies = "";
        }
    }
}
