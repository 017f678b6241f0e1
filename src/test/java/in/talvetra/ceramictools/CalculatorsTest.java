/*
 * Drives each calculator as a user would: it opens the screen from the home screen, types into the
 * fields in order, presses Calculate and reads the answer views. Before any calculation the
 * answers read 00.00, and the expected strings keep that padded, fixed-decimal form. Reusing a
 * screen lets a refused input be checked against the answer that a valid input left. A
 * German-locale run checks that answers take a comma while typed input keeps the dot. A sweep puts
 * blank or non-numeric text in each field of each calculator.
 */
package in.talvetra.ceramictools;

import static in.talvetra.ceramictools.Screens.calculate;
import static in.talvetra.ceramictools.Screens.open;
import static in.talvetra.ceramictools.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Each calculator's worked example from its comments, and its own rejection of short input. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {
    /**
     * Field ids in the order the values are passed to calculate; QC's five fields feed four answer
     * views rather than tvAnswer.
     */
    private static final int[] CHEMICAL = {R.id.edStandardppm, R.id.edPhotometer};
    private static final int[] DIGITAL = {R.id.edOrderbox, R.id.edGoodquality, R.id.edPieceperbox};
    private static final int[] DRY = {R.id.edDencity, R.id.edWeight};
    private static final int[] LOI = {R.id.edLoiFirstweight, R.id.edLoiSecondweight};
    private static final int[] QC = {R.id.edTotalbox, R.id.edFirstgradebox,
            R.id.edSeconggradebox, R.id.edThirdgradebox, R.id.edDDeco};
    private static final int[] SHRINKAGE = {R.id.edDiysize, R.id.edButtonsize};
    private static final int[] MOR = {R.id.edSpanlength, R.id.edLoad, R.id.edTilesLength,
            R.id.edThickness};
    private static final int[] VITRIFIED = {R.id.edVtwFirstweight, R.id.edVtwSecondweight};

    /** Opens a calculator from the home screen, calculates and checks the answer shown. */
    private static Activity calculated(int homeButton, int[] fields, String answer,
            String... values) {
        Activity screen = open(homeButton);
        calculate(screen, fields, values);
        assertEquals(answer, text(screen, R.id.tvAnswer));
        // Returned so that a test can go on to feed the same screen input it should refuse.
        return screen;
    }

    /** Calculates with input that the screen refuses: its toast shows and the answer stays. */
    private static void assertRefused(Activity screen, int[] fields, String toast,
            String... values) {
        // Read first, since a refusal must leave whatever the screen showed, whether the initial
        // 00.00 or an earlier answer.
        String before = text(screen, R.id.tvAnswer);
        calculate(screen, fields, values);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(before, text(screen, R.id.tvAnswer));
    }

    @Test
    public void chemicalReportMultipliesPpmByReading() {
        // 0.08 × 13.20 = 1.056, shown rounded to two places and padded to two integer digits.
        calculated(R.id.btn_chemicalreport, CHEMICAL, "01.06", "0.08", "13.20");
    }

    @Test
    public void digitalReportGivesPiecesToMake() {
        calculated(R.id.btn_digitalreport, DIGITAL, "421.", "100", "95", "4");
    }

    @Test
    public void dryWeightFromDensityAndWeightRejectingOneCharacterDensity() {
        Activity screen = calculated(R.id.btn_dryweight, DRY, "01.48", "1870", "2");
        assertRefused(screen, DRY, "Invalid Data", "9", "2");
    }

    @Test
    public void loiGivesPercentLossRejectingOneCharacterOrZeroFirstWeight() {
        // (50 − 45) / 50 × 100 = 10; "5" and "00" both parse, so their refusals come from the
        // screen's own checks on the first weight.
        Activity screen = calculated(R.id.btn_loi, LOI, "10.00", "50", "45");
        assertRefused(screen, LOI, "Invalid Data", "5", "45");
        assertRefused(screen, LOI, "Invalid Data", "00", "45");
    }

    @Test
    public void qcReportGivesEachGradesShareOfTotal() {
        Activity screen = open(R.id.btn_qcrepot);
        // 45, 3 and 1 of 50 boxes give 90, 6 and 2 percent; the fifth field, also 1, gives the
        // last 2.
        calculate(screen, QC, "50", "45", "3", "1", "1");
        assertEquals("90.00", text(screen, R.id.tvanswer1));
        assertEquals("06.00", text(screen, R.id.tvanswer2));
        assertEquals("02.00", text(screen, R.id.tvanswer3));
        assertEquals("02.00", text(screen, R.id.tvanswer4));
    }

    @Test
    public void shrinkageFromDieAndButtonRejectingShortDieSize() {
        // (50.20 − 46.00) / 50.20 × 100 ≈ 8.366, shown as 08.37; the same sizes typed without
        // decimals are refused.
        Activity screen = calculated(R.id.btn_shrinkage, SHRINKAGE, "08.37", "50.20", "46.00");
        assertRefused(screen, SHRINKAGE, "Incorrect Value", "50", "46");
    }

    @Test
    public void tilesMorFromSpanLoadLengthAndThicknessRejectingZeroThickness() {
        Activity screen = calculated(R.id.btn_tilesmor, MOR, "250.00", "100", "200", "120", "10");
        assertRefused(screen, MOR, "Invalid Data", "100", "200", "120", "0");
    }

    @Test
    public void vitrifiedTilesWGivesWaterAbsorptionRejectingShortSecondOrZeroFirstWeight() {
        // Checked on a fresh screen first, so the answer that must stay is the initial one.
        assertRefused(open(R.id.btn_vitrifiedtilesw), VITRIFIED, "Wrong Data", "0", "105");
        // (105 − 100) / 100 × 100 = 5, shown with three decimals, unlike the other calculators.
        Activity screen = calculated(R.id.btn_vitrifiedtilesw, VITRIFIED, "05.000", "100", "105");
        assertRefused(screen, VITRIFIED, "Wrong Data", "100", "9");
    }

    /** Where the device writes a decimal comma, each step's text still reads back as a number. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void calculatorsWorkWhereTheDecimalSeparatorIsAComma() {
        // The inputs keep dots, since fields go through Double.parseDouble; only the shown answers
        // switch to a comma.
        calculated(R.id.btn_digitalreport, DIGITAL, "421,", "100", "95", "4");
        calculated(R.id.btn_dryweight, DRY, "01,48", "1870", "2");
        calculated(R.id.btn_loi, LOI, "10,00", "50", "45");
        calculated(R.id.btn_shrinkage, SHRINKAGE, "08,37", "50.20", "46.00");
        calculated(R.id.btn_tilesmor, MOR, "250,00", "100", "200", "120", "10");
        calculated(R.id.btn_vitrifiedtilesw, VITRIFIED, "05,000", "100", "105");
        Activity screen = open(R.id.btn_qcrepot);
        calculate(screen, QC, "50", "45", "3", "1", "1");
        assertEquals("90,00", text(screen, R.id.tvanswer1));
        assertEquals("02,00", text(screen, R.id.tvanswer4));
    }

    /** A field left blank, holding only spaces or a lone point is refused before any arithmetic. */
    @Test
    public void everyCalculatorRefusesABlankOrNonNumericField() {
        int[] buttons = ToolScreensTest.CALCULATORS;
        int[][] fields = {CHEMICAL, DIGITAL, DRY, LOI, QC, SHRINKAGE, MOR, VITRIFIED};
        int[][] answers = {{R.id.tvAnswer}, {R.id.tvAnswer}, {R.id.tvAnswer}, {R.id.tvAnswer},
                {R.id.tvanswer1, R.id.tvanswer2, R.id.tvanswer3, R.id.tvanswer4},
                {R.id.tvAnswer}, {R.id.tvAnswer}, {R.id.tvAnswer}};
        for (int i = 0; i < buttons.length; i++) {
            // Three bad values per field: bad / 3 picks the field and bad % 3 the value, so for
            // QC's five fields bad = 7 puts two spaces in the third field.
            for (int bad = 0; bad < fields[i].length * 3; bad++) {
                // A fresh screen each time, so the answers checked below can only be the initial
                // 00.00.
                Activity screen = open(buttons[i]);
                String[] values = new String[fields[i].length];
                Arrays.fill(values, "50.20");
                values[bad / 3] = new String[] {"", "  ", "."}[bad % 3];
                // Cleared so the toast read below can only come from this press.
                ShadowToast.reset();
                calculate(screen, fields[i], values);
                // Each calculator gives this same message here, whatever text it shows for its
                // other refusals.
                assertEquals("Wrong Data", ShadowToast.getTextOfLatestToast());
                for (int answer : answers[i]) {
                    assertEquals("00.00", text(screen, answer));
                }
            }
        }
    }
}
