package in.talvetra.ceramictools;

import android.widget.EditText;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * What the calculators share in reading numbers: their fields and their own formatted steps are
 * read with Double.parseDouble, which takes only a dot as the decimal point.
 */
final class Numbers {
    /**
     * Symbols for each step's text that a later step parses back, so that it is written with a
     * dot whatever the device's locale. The answers shown keep the locale's own symbols.
     */
    static final DecimalFormatSymbols STEP_SYMBOLS = DecimalFormatSymbols.getInstance(Locale.US);

    private Numbers() {
    }

    /** True when Double.parseDouble reads every field; blank text or a lone point it does not. */
    static boolean areNumbers(EditText... fields) {
        // One try covers the loop, so the first field that fails to parse ends it with false. With
        // no fields, it gives true.
        try {
            for (EditText field : fields) {
                Double.parseDouble(field.getText().toString());
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
