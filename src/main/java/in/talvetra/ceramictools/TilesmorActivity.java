/*
 * Computes a tile's modulus of rupture from span length, load, tile length and thickness, then
 * shows it multiplied by 100 with two decimals, alongside a banner and an interstitial ad.
 * onCreate binds the views, attaches the click handlers and starts both ad loads, in that order.
 * The calculate handler checks the four fields with isValid, then builds the result in steps: each
 * intermediate is formatted with a fixed DecimalFormat pattern into a cvalue string and parsed
 * back for the next step. Reset shows the interstitial when it is loaded and relaunches the
 * activity. The help menu item opens a dialog with fixed text.
 */
package in.talvetra.ceramictools;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;

public class TilesmorActivity extends AppCompatActivity {

    private Button reset, calculate;
    private EditText spanlength, load, tileslength, thickness;
    private TextView answer;
    /**
     * Scratch operands for every step of the calculation; each step assigns the ones it reads
     * before using them, so values left from a previous click do not carry into the result.
     */
    private double valueA = 0, valueB = 0, valueC = 0;
    /**
     * cvalue to cvalue5 hold the formatted intermediates in order: 1.5 times span, that times
     * load, tile length times thickness, that times thickness again, and the second divided by the
     * fourth.
     */
    String cvalue, cvalue2, cvalue3, cvalue4, cvalue5;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tilesmor);
        // initvariable must run first, because clicklistner attaches listeners to the buttons it
        // looks up; reset's handler also relies on the interstitial created in LoadFullAds.
        initvariable();
        clicklistner();
        LoadADs();
        LoadFullAds();
    }

    private void LoadFullAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.INTERSTITIAL_AD_ADMOB));
        mInterstitialAd.loadAd(new AdRequest.Builder().build()); // load full ads

        // A failed load is retried at once and a closed ad is replaced with a new request, so a
        // later reset may find a fresh ad ready.
        mInterstitialAd.setAdListener(new AdListener() {


            @Override
            public void onAdFailedToLoad(int i) {
                mInterstitialAd.loadAd(new AdRequest.Builder().build()); // re load full ads
            }

            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build()); // re load full ads
            }
        });

    }


    private void LoadADs() {
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build()); // load banner ad

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // only show ad when it's ready
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failure requests another banner straight away; the view is made visible only
                // from onAdLoaded.
                mAdView.loadAd(new AdRequest.Builder().build()); // re load banner ad

            }


        });

    }

    private void clicklistner() {
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isValid checks that all four fields are non-blank after trimming and are numbers
                // that Double.parseDouble can read.
                if (isValid()) {
                    if (spanlength.getText().toString().length() > 0) {
                        valueA = Double.parseDouble(spanlength.getText().toString());
                        // First factor of the formula, 1.5 times the span: a span of 100 gives
                        // 150, formatted with eleven integer and eleven fraction digits.
                        valueB = valueA * 1.5;
                        // Double.parseDouble reads these strings back later, which works only
                        // while the symbols put a '.' between the digits; the pattern itself adds
                        // no grouping.
                        DecimalFormat deci1 = new DecimalFormat("00000000000.00000000000", Numbers.STEP_SYMBOLS);
                        cvalue = deci1.format(valueB);

                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid Data", Toast.LENGTH_SHORT).show();
                    }

                    if (cvalue.length() > 0) {
                        // Parsing cvalue back means this step uses the value rounded to eleven
                        // decimals rather than the raw product. Example: 150 times a load of 50
                        // gives 7500.
                        valueA = Double.parseDouble(cvalue);
                        valueB = Double.parseDouble(load.getText().toString());
                        valueC = valueA * valueB;

                        DecimalFormat deci2 = new DecimalFormat("000000000.000000000000000", Numbers.STEP_SYMBOLS);
                        cvalue2 = deci2.format(valueC);
                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid Data", Toast.LENGTH_SHORT).show();
                    }

                    if (tileslength.getText().toString().length() > 0) {
                        // Tile length times thickness; with 120 and 10 this is 1200.
                        valueA = Double.parseDouble(tileslength.getText().toString());
                        valueB = Double.parseDouble(thickness.getText().toString());
                        valueC = valueA * valueB;

                        DecimalFormat deci3 = new DecimalFormat("0000000000.00000000000000", Numbers.STEP_SYMBOLS);
                        cvalue3 = deci3.format(valueC);
                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid Data", Toast.LENGTH_SHORT).show();
                    }

                    if (tileslength.getText().toString().length() > 0) {
                        // Multiplying the rounded 1200 by the thickness again gives length times
                        // thickness squared, 12000 in the example, which is the divisor of the
                        // next step.
                        valueA = Double.parseDouble(cvalue3);
                        valueB = Double.parseDouble(thickness.getText().toString());
                        valueC = valueA * valueB;

                        DecimalFormat deci4 = new DecimalFormat("000000000.0000000000000", Numbers.STEP_SYMBOLS);
                        cvalue4 = deci4.format(valueC);
                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid Data", Toast.LENGTH_SHORT).show();
                    }

                    if (tileslength.getText().toString().length() > 0) {
                        // Dividing cvalue2 by cvalue4 gives 1.5 times span times load over length
                        // times thickness squared; the example gives 7500 / 12000 = 0.625.
                        valueA = Double.parseDouble(cvalue2);
                        valueB = Double.parseDouble(cvalue4);
                        // A zero length or thickness makes the divisor zero. The double division
                        // then gives Infinity or NaN instead of throwing, which the check below
                        // stops.
                        valueC = valueA / valueB;

                        DecimalFormat deci5 = new DecimalFormat("000000000.0000000000", Numbers.STEP_SYMBOLS);
                        cvalue5 = deci5.format(valueC);
                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid Data", Toast.LENGTH_SHORT).show();
                    }

                    // Infinity and NaN are written as at most three characters, which do not parse.
                    if (cvalue5.length() > 3) {
                        // Reaching here means cvalue5 is finite: the pattern's nine integer and
                        // ten fraction zeros make any finite value at least twenty characters
                        // long.
                        valueA = Double.parseDouble(cvalue5);
                        valueB = valueA * 100;
                        // This result is only displayed, never parsed, so the format uses the
                        // default locale's symbols; 0.625 times 100 is 62.5, shown as 62.50.
                        DecimalFormat deci7 = new DecimalFormat("00.00");
                        answer.setText(deci7.format(valueB));

                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid Data", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Wrong Data marks a blank or non-numeric field, whereas Invalid Data comes
                    // from the steps inside, such as a zero divisor.
                    Toast.makeText(getApplicationContext(), "Wrong Data", Toast.LENGTH_SHORT).show();
                }
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                // getIntent is read before finish so the same screen is relaunched with its
                // original intent; the new instance builds its views from the layout again and
                // starts its own ad loads.
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
        });

    }


    /**
     * This requires all four inputs to contain non-whitespace text that is a number. It does not
     * check that the number is positive.
     */
    private boolean isValid() {
        // The && chain short-circuits, so areNumbers is consulted only when all four fields hold
        // non-blank text.
        return spanlength.getText().toString().trim().length() != 0 && load.getText().toString().trim().length() != 0 && tileslength.getText().toString().trim().length() != 0 && thickness.getText().toString().trim().length() != 0
                && Numbers.areNumbers(spanlength, load, tileslength, thickness);
    }

    private void initvariable() {
        reset = findViewById(R.id.btn_reset);
        calculate = findViewById(R.id.btn_calculate);
        spanlength = findViewById(R.id.edSpanlength);
        load = findViewById(R.id.edLoad);
        tileslength = findViewById(R.id.edTilesLength);
        thickness = findViewById(R.id.edThickness);
        answer = findViewById(R.id.tvAnswer);
        // The action bar is set up here as well, with an up arrow and the screen title.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.tiles_m_o_r));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be shown.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    // this method call dynamically when item of the menu clicks
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the help item is handled here; the dialog's Close button just dismisses it, and
        // returning true marks the selection as consumed.
        if (id == R.id.help) {

            new AlertDialog.Builder(this)
                    .setTitle("Tiles M.O.R.")
                    .setMessage("M.O.R \u0915\u093e \u092a\u0942\u0930\u093e \u0928\u093e\u092e \u092e\u0949\u0921\u094d\u092f\u0942\u0932\u094d\u0938 \u0911\u092b \u0930\u092a\u094d\u091a\u0930 ( Modulus of Rupture ) \u0939\u0948 \u0964 M.O.R. \u091a\u0947\u0915 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0964 \u0932\u093f\u090f \u0906\u092a\u0915\u094b TIles M.0.R \u0932\u093f\u0916\u0947 \u0939\u0941\u092f\u0947 \u092a\u0930 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947 \u0964 \u0935\u0939 \u0906\u092a\u0915\u094b Span length \u0932\u093f\u0916\u093e \u092e\u093f\u0932\u0947\u0917\u093e \u0964 \u0907\u0938\u092e\u0947\u0902 \u0906\u092a\u0915\u094b Span \u0915\u0940 \u0932\u0902\u092c\u093e\u0908 \u0921\u093e\u0932\u0928\u0940 \u0939\u0948 \u0964 \u0935\u094b\u092d\u0940 MM \u092e\u0947\u0902 \u0964 \u0921\u093e\u0932\u0928\u0940 \u0939\u0948 \u0964 \u0921\u093e\u0932\u0928\u0947 \u0915\u0947 \u092c\u093e\u0926 \u0906\u092a\u0915\u094b \u0928\u0940\u091a\u0947 Load \u0932\u093f\u0916\u093e \u0939\u0941\u0906 \u0926\u093f\u0916\u093e\u0908 \u0926\u0947\u0917\u093e \u0964 \u0907\u0938\u092e\u0947\u0902 \u0906\u092a\u0915\u094b \u091c\u0940\u0924\u0928\u093e \u092d\u0940 M.O.R \u0915\u093e \u0932\u094b\u0921 \u0906\u092f\u093e \u0939\u0948 \u0935\u094b \u0921\u093e\u0932 \u0928\u093e \u0939\u0948 \u0935\u0939 \u092d\u0940 kg \u092e\u0947\u0902 \u0964 \u092c\u093e\u0926 \u092e\u0947\u0902 \u0906\u092a\u0915\u094b Tiles length \u0932\u093f\u0916\u093e \u0939\u0941\u0906 \u092e\u093f\u0932\u0947\u0917\u093e \u0964 \u0907\u0938\u092e\u0947\u0902 \u0906\u092a\u0915\u094b \u091f\u093e\u0907\u0932\u094d\u0938 \u0915\u0940 \u0932\u0902\u092c\u093e\u0908 \u0932\u093f\u0916\u0928\u0940 \u0939\u0948 \u0964 ex - \u092e\u093e\u0928 \u0932\u0940\u091c\u093f\u090f \u0915\u0947 \u0906\u092a\u0915\u0947 \u092a\u093e\u0938 12x24 \u0915\u0940 \u091f\u093e\u0907\u0932\u094d\u0938 \u0939\u0948 \u0964 \u0907\u0938\u092e\u0947\u0902 \u0906\u092a \u0915\u094b \u0938\u093f\u0930\u094d\u092b 12cm \u0915\u093e \u0939\u0940 \u092e\u093e\u092a \u0921\u093e\u0932\u0928\u093e \u0939\u0948 \u0913\u092d\u0940 MM \u092e\u0947\u0902 \u0939\u0940 \u090f\u091f\u0941\u091c \u0921\u093e\u0932\u0928\u0940 \u0939\u0948 ( 120mm ) \u091c\u094b \u0906\u092a\u0915\u0947 \u092a\u093e\u0938 \u0926\u094b\u0928\u094b\u0902 \u092e\u093e\u092a\u0915 \u091c\u0947\u0938\u0947 \u0939\u0948 \u0964 \u0924\u094b \u0906\u092a\u0915\u094b \u0915\u094b\u0908\u092d\u0940 \u090f\u0915 \u092e\u093e\u092a \u0921\u093e\u0932 \u0938\u0915\u0924\u0947 \u0939\u094b \u0964 \u0921\u093e\u0932 \u0928\u0947 \u0915\u0947 \u092c\u093e\u0926 \u0906\u092a\u0915\u094b thickness \u0932\u093f\u0916\u093e \u0939\u0941\u0928\u093e \u092e\u093f\u0932\u0947\u0917\u093e \u0907\u0938\u092e\u0947\u0902 \u0906\u092a\u0915\u094b \u091f\u093e\u0907\u0932\u094d\u0938 \u0915\u094b thickness \u0921\u093e\u0932\u0928\u0940 \u0938\u092c \u0915\u0941\u091b \u0921\u093e\u0932\u0928\u0947 \u0915\u0947 \u092c\u093e\u0926 \u0906\u092a\u0915\u094b Calculate \u0915\u093e \u092c\u091f\u0928 \u092e\u093f\u0932\u0947\u0917\u093e \u0964 Calculate \u0915\u0947 \u092c\u091f\u0928 \u0915\u094b \u092a\u094d\u0930\u0947\u0938 \u0915\u0930\u0928\u0947 \u0915\u0947 \u092c\u093e\u0926 \u0906\u092a\u0915\u0940 \u091f\u093e\u0907\u0932\u094d\u0938 \u0915\u093e M.O.R \u090a\u092a\u0930 \u0915\u0940 \u0938\u093e\u0907\u0921 \u092e\u0947\u0902 \u0906\u091c\u093e\u090f\u0917\u093e \u0964 Reset \u0915\u093e \u092c\u091f\u0928 \u0926\u092c\u093e\u0928\u0947\u0938\u0947 \u0906\u092a\u0915\u093e \u092a\u0942\u0930\u093e \u0921\u093e\u091f\u093e \u0915\u094d\u0932\u093f\u0928 \u0939\u094b \u091c\u093e\u090f\u0917\u093e \u0964")
                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

            return true;
        }

        // Any other item, including the up arrow, is left to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
