package in.talvetra.ceramictools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Opens screens the way a user does, from the launcher's home screen, and works their views. */
final class Screens {
    private Screens() {
    }

    static Activity home() {
        // This goes through the launcher entry, so the test fails if the manifest stops marking
        // the home screen as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("in.talvetra.ceramictools");
        return start(launch);
    }

    static ActivityController<? extends Activity> controller(Intent intent) {
        try {
            // The class is found from the intent's component name. A missing class fails the test
            // as an AssertionError.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Activity start(Intent intent) {
        // setup takes the screen through create, start and resume, so its views are ready.
        return controller(intent).setup().get();
    }

    /** Presses a home-screen button and gives the intent that it starts. */
    static Intent pick(int homeButton) {
        Activity home = home();
        home.findViewById(homeButton).performClick();
        // The click only records the intent and starts nothing. This gives null if no start was
        // asked for.
        return shadowOf(home).getNextStartedActivity();
    }

    static Activity open(int homeButton) {
        return start(pick(homeButton));
    }

    /** Types each value into the field of the same position and presses Calculate. */
    static void calculate(Activity screen, int[] fields, String... values) {
        // Mismatched lengths fail here instead of leaving a field with its old text.
        assertEquals(fields.length, values.length);
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(values[i]);
        }
        screen.findViewById(R.id.btn_calculate).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
