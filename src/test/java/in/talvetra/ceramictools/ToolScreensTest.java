/*
 * Checks behaviour that every tool screen shares, each screen opened from the home screen.
 * Pressing Reset shows the interstitial loaded during start-up, finishes the screen and starts it
 * anew with empty fields. The help menu item opens a dialog titled with the tool's name, and its
 * positive button closes it. The banner stays hidden until its load is delivered on the main
 * looper.
 */
package in.talvetra.ceramictools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** What every tool screen shares: Reset, the help dialog and the banner. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    static final int[] CALCULATORS = {R.id.btn_chemicalreport, R.id.btn_digitalreport,
            R.id.btn_dryweight, R.id.btn_loi, R.id.btn_qcrepot, R.id.btn_shrinkage,
            R.id.btn_tilesmor, R.id.btn_vitrifiedtilesw};
    /**
     * First input field of each calculator, in CALCULATORS' order, used to see whether Reset's
     * restart empties it.
     */
    private static final int[] FIRST_FIELDS = {R.id.edStandardppm, R.id.edOrderbox,
            R.id.edDencity, R.id.edLoiFirstweight, R.id.edTotalbox, R.id.edDiysize,
            R.id.edSpanlength, R.id.edVtwFirstweight};

    private static InterstitialAd interstitial(Activity screen) throws Exception {
        // getDeclaredField looks only at the screen's own class, so each calculator must declare
        // mInterstitialAd itself.
        Field field = screen.getClass().getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(screen);
    }

    @Test
    public void resetShowsTheLoadedInterstitialAndRestartsWithEmptyFields() throws Exception {
        for (int i = 0; i < CALCULATORS.length; i++) {
            Activity screen = Screens.open(CALCULATORS[i]);
            ((EditText) screen.findViewById(FIRST_FIELDS[i])).setText("50");
            InterstitialAd ad = interstitial(screen);
            // Open has already let the posted load run, so the ad is ready before Reset is
            // pressed.
            assertTrue(ad.isLoaded());

            screen.findViewById(R.id.btn_reset).performClick();
            // Showing the ad uses it up, so isLoaded turning false proves that Reset showed it.
            assertFalse(ad.isLoaded());
            assertTrue(screen.isFinishing());
            // The screen restarts itself: the intent names its own component and is started fresh,
            // so the typed 50 must not come back.
            Intent again = shadowOf(screen).getNextStartedActivity();
            assertEquals(screen.getComponentName(), again.getComponent());
            Activity restarted = Screens.start(again);
            assertEquals("", Screens.text(restarted, FIRST_FIELDS[i]));
        }
    }

    @Test
    public void helpItemOpensTheScreensHelpAndCloseDismissesIt() {
        // The QC report is not in this list, and titles pairs with it by index.
        int[] withMenu = {R.id.btn_chemicalreport, R.id.btn_digitalreport, R.id.btn_dryweight,
                R.id.btn_loi, R.id.btn_shrinkage, R.id.btn_tilesmor, R.id.btn_vitrifiedtilesw};
        int[] titles = {R.string.chemical_report, R.string.digital_report, R.string.dry_weight,
                R.string.l_o_i_amp_dyer_moisture, R.string.r_amp_d_shrinkage,
                R.string.tiles_m_o_r, R.string.vitrified_tiles_w};
        for (int i = 0; i < withMenu.length; i++) {
            Activity screen = Screens.open(withMenu[i]);
            assertTrue(shadowOf(screen).clickMenuItem(R.id.help));
            AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(help.isShowing());
            TextView title = help.findViewById(androidx.appcompat.R.id.alertTitle);
            assertEquals(screen.getString(titles[i]), title.getText().toString().trim());

            help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The dismissal completes on the main looper, so the looper is run before isShowing is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(help.isShowing());
        }
    }

    @Test
    public void bannerShowsOnceItsAdHasLoaded() {
        for (int button : HomeScreenTest.BUTTONS) {
            // Only create, not setup, so the banner can be seen before its load is delivered.
            Activity screen = Screens.controller(Screens.pick(button)).create().get();
            View banner = screen.findViewById(R.id.adView);
            assertEquals(View.GONE, banner.getVisibility());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, banner.getVisibility());
        }
    }
}
