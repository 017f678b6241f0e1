/*
 * Works out the percentage loss between a first and a second weight, for loss on ignition or dryer
 * moisture, and runs banner and interstitial ads. A calculate click subtracts the weights, divides
 * by the first weight and multiplies by 100. Each step is sent through fixed-pattern text, so it
 * is rounded to twelve decimals before the next. The value, other and result fields and the two
 * cvalue strings are scratch state shared by these steps. Views are bound in initvariable before
 * clicklistner uses them, and reset restarts the activity to clear the inputs.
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

public class LoiActivity extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private Button reset;
    private Button calculate;
    private EditText firstweight;
    private EditText secondweight;
    private TextView answer;
    /**
     * Scratch numbers reused by each step of a calculation; between clicks they keep only the last
     * step's values.
     */
    private double value = 0;
    private double other = 0;
    private double result = 0;

    /**
     * Text of each intermediate step, parsed back as the next step's input.
     */
    String cvalue;
    String cvalue2;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initvariable, since findViewById looks only in the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loi);
        initvariable();
        clicklistner();
        LoadADs();
        LoadFullAds();
    }

    private void LoadFullAds() {
        // Requested at start so that an ad may already be loaded when reset is pressed.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.INTERSTITIAL_AD_ADMOB));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Both a failure and a close request a new ad, so there is always one in progress for the
        // next reset.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdFailedToLoad(int errorcode) {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void LoadADs() {
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        // The banner becomes visible only once an ad has loaded, and a failed request is retried
        // immediately.
        mAdView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            public void onAdFailedToLoad(int i) {
                mAdView.loadAd(new AdRequest.Builder().build());
            }
        });
    }




    private void clicklistner() {
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isValid()) {
                    // Only the first weight's length is checked; a one-character first weight ends
                    // the click with a toast.
                    if (firstweight.getText().toString().length() <= 1) {
                        Toast.makeText(getApplicationContext(), "Invalid Data", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    else {
                        value=Double.parseDouble(firstweight.getText().toString());
                        other=Double.parseDouble(secondweight.getText().toString());
                        // Worked example with first weight 50 and second weight 45: 50 - 45 = 5. A
                        // second weight above the first gives a negative difference and so a
                        // negative percentage.
                        result=value-other;
                        DecimalFormat df = new DecimalFormat("00.000000000000", Numbers.STEP_SYMBOLS);
                        cvalue = df.format(result);
                    }
                    // DecimalFormat output is never empty, so this branch always continues to the
                    // next step. The one below stops the Infinity or NaN of a zero first weight,
                    // written as at most three characters, which do not parse.
                    if (cvalue.length() <= 0) {
                        Toast.makeText(getApplicationContext(), "Invalid Data", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // The difference is parsed back from text, so it carries at most twelve
                        // decimals into the division.
                        value=Double.parseDouble(cvalue);
                        other=Double.parseDouble(firstweight.getText().toString());
                        // The denominator is the first weight. A first weight of 0 gives a
                        // division by zero in double arithmetic, Infinity or NaN.
                        result=value/other;
                        // 5 / 50 = 0.1, kept to twelve decimals by this pattern.
                        DecimalFormat df = new DecimalFormat("00.000000000000", Numbers.STEP_SYMBOLS);
                        cvalue2 = df.format(result);
                    }
                    if (cvalue2.length() <= 3) {
                        Toast.makeText(getApplicationContext(), "Invalid Data", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        value=Double.parseDouble(cvalue2);
                        // 0.1 × 100 = 10, shown as 10.00, which is the loss as a percent of the
                        // first weight.
                        other=value*100;

                        // This format is built without Numbers.STEP_SYMBOLS, so the answer uses
                        // the default locale's symbols.
                        DecimalFormat df = new DecimalFormat("00.00");
                        answer.setText(df.format(other));
                    }
                }

                else {
                    // Reached when either field is blank or isValid rejects its text.
                    Toast.makeText(getApplicationContext(), "Wrong Data", Toast.LENGTH_SHORT).show();
                }

            }


        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An ad that is not ready is skipped, and the restart happens either way.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                // Restarting with the same intent rebuilds the screen from the layout, clearing
                // both weights and the answer.
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
        });
    }

    /**
     * Blank fields are rejected here, and so is text that is not a number.
     */
    private boolean isValid() {
        if (firstweight.getText().toString().trim().length() == 0 || secondweight.getText().toString().trim().length() == 0) {
            return false;
        } else {
            return Numbers.areNumbers(firstweight, secondweight);
        }
    }

    private void initvariable() {
        reset = findViewById(R.id.btn_reset);
        calculate = findViewById(R.id.btn_calculate);
        firstweight = findViewById(R.id.edLoiFirstweight);
        secondweight = findViewById(R.id.edLoiSecondweight);
        answer = findViewById(R.id.tvAnswer);
        // The theme must give this activity an action bar for getSupportActionBar to be used here.
        // The up arrow is handled by the superclass.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.l_o_i_amp_dyer_moisture));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Of this menu, only the help item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.help) {
            // The dialog explains in Hindi that a piece is weighed before and after firing for
            // L.O.I., or before and after drying for dryer moisture. Returning true marks the item
            // as handled.
            new AlertDialog.Builder(this)
                    .setTitle("L.O.I. & Dyer Moisture")
                    .setMessage("L.O.I. बटन अथवा टाइल्स की सकोच कितना होता है ओ चेक किया जाता है " +
                            "इसका इस्तेमाल R & D लेब में ज्यादा तर होता है । L.O.I. " +
                            "चेक करने का तरीका L.O.I. & Dyer moisture खोलने के बाद पहेले आप को first weight लिखा मिलेगा । इस के सामने आपकी टाइल्स के बटन का पहला वजन लिखना है ।" +
                            " बादमे आपको बटन अथवा टाइल्स को फाइरिंग कर ने के बाद का माप second weight में लिखना है सब कुछ लिखने के बाद आप को Calculate " +
                            "लिखे हुऐ बटन को क्लिक व स का जवाब ऊपर मिल जाये ग" +
                            "या \n\nDyer Moisture में आप को सेम प्रोसेस होगी इसमे आपको पहेले वजन पे आपको टाईल्स का पहला वजन लिखना है । सब टाइल्स के टुकड़े को ड्राई होजाने के बाद सेकेण्ड वजन डालना है । बाकी L.O.I. के जैसे प्रॉसेस होंगी ।")
                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();

            return true;
        }

        // Every other item, the up arrow included, goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
