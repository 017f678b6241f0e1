/*
 * Starts the app through the package's launch intent and checks that it lands on MainActivity. It
 * then checks that each home button opens a screen whose action bar shows the matching title, and
 * that each screen's up arrow is handled and points back to MainActivity. BUTTONS and TITLES pair
 * by index, and ToolScreensTest reuses BUTTONS.
 */
package in.talvetra.ceramictools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    static final int[] BUTTONS = {R.id.btn_chemicalreport, R.id.btn_digitalreport,
            R.id.btn_dryweight, R.id.btn_loi, R.id.btn_qcrepot, R.id.btn_shrinkage,
            R.id.btn_stopwatch, R.id.btn_tilesmor, R.id.btn_vitrifiedtilesw};
    static final int[] TITLES = {R.string.chemical_report, R.string.digital_report,
            R.string.dry_weight, R.string.l_o_i_amp_dyer_moisture, R.string.qc_report,
            R.string.r_amp_d_shrinkage, R.string.stopwatch, R.string.tiles_m_o_r,
            R.string.vitrified_tiles_w};

    @Test
    public void launcherOpensHomeWhoseButtonsOpenEachToolWithItsTitle() {
        Activity home = Screens.home();
        assertTrue(home instanceof MainActivity);
        // Index i of BUTTONS and TITLES must name the same tool.
        for (int i = 0; i < BUTTONS.length; i++) {
            // Screens.open presses the button on a fresh home screen each time, so no tool screen
            // is started from another.
            AppCompatActivity tool = (AppCompatActivity) Screens.open(BUTTONS[i]);
            assertEquals(home.getString(TITLES[i]), tool.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void upArrowOnEveryToolGoesHome() {
        for (int button : BUTTONS) {
            AppCompatActivity tool = (AppCompatActivity) Screens.open(button);
            // The host has no task stack to go up through: the arrow is handled, and it heads
            // for the manifest's parent.
            assertTrue(shadowOf(tool).clickMenuItem(android.R.id.home));
            Intent up = tool.getSupportParentActivityIntent();
            assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        }
    }
}
