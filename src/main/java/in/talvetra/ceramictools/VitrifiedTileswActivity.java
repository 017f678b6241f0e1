/*
 * Computes the percentage by which the second entered weight exceeds the first, ((second − first)
 * / first) × 100, and shows it in a text view. Creating the activity binds the views, attaches the
 * button listeners and starts a banner and an interstitial ad. Calculate validates the inputs,
 * then passes the value through four steps. Each step formats a number to text and the next step
 * parses it back. Reset shows the interstitial if one is ready and relaunches the activity with
 * its own intent, which clears the fields.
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

public class VitrifiedTileswActivity extends AppCompatActivity {

    /**
     * Created and loaded in LoadFullAds; the reset listener shows it only once isLoaded reports
     * true.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Intermediate results of the calculation, kept as formatted text between steps: the weight
     * difference, the ratio and the percentage.
     */
    String diffText,quotientText,percentText;
    private EditText firstweight,secondweight;
    private Button reset,calculate;
    private TextView answer;
    private AdView mAdView;

    /**
     * Scratch values reused by every step of the calculation, so each step overwrites what the
     * previous step left.
     */
    private double valueA = 0,valueB = 0,result = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vitrified_tilesw);
        // Views must be bound before clicklistner runs, because it attaches listeners to the
        // calculate and reset buttons.
        initvariable();

        clicklistner();

        // Load ADS
        LoadADs();
        LoadFullAds();

    }

    /**
     * Both handlers request a new ad, so another interstitial is loading after a failure or after
     * one is shown and closed, ready for the next reset.
     */
    private void LoadFullAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.INTERSTITIAL_AD_ADMOB));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });
    }

    /**
     * The banner is only made visible once an ad has loaded.
     */
    private void LoadADs() {
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                mAdView.loadAd(new AdRequest.Builder().build()); // load again in case of failure
            }
        });
    }

    private void clicklistner() {
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                if (isValid()) {

                    // The second weight needs at least two characters; a single-digit entry is
                    // rejected here with a toast.
                    if (secondweight.getText().toString().length() > 1) {  // For w
                        valueA = Double.parseDouble(secondweight.getText().toString());
                        valueB = Double.parseDouble(firstweight.getText().toString());
                        // Example: a first weight of 2000 and a second of 2010 give a difference
                        // of 10. The "000.000" pattern pads it to at least three integer digits.
                        result = valueA - valueB;
                        DecimalFormat df = new DecimalFormat("000.000", Numbers.STEP_SYMBOLS);
                        diffText = df.format(result);
                    } else {
                        Toast.makeText(getApplicationContext(), "Wrong Data", Toast.LENGTH_SHORT).show();
                        return;
                    }



                    // Unlike the first and third checks, this else branch does not return, so the
                    // percent step runs with whatever quotientText holds.
                    if (diffText.length() > 2) {  // For factor
                        valueA = Double.parseDouble(diffText);
                        valueB = Double.parseDouble(firstweight.getText().toString());
                        // Continuing the example, 10 / 2000 gives a ratio of 0.005, kept to eleven
                        // decimal places.
                        result = valueA / valueB;
                        DecimalFormat df = new DecimalFormat("000000000.00000000000", Numbers.STEP_SYMBOLS);
                        quotientText = df.format(result);
                    } else {
                        Toast.makeText(getApplicationContext(), "Wrong Data", Toast.LENGTH_SHORT).show();
                    }

                    if (quotientText.length() > 3) {  // For percent
                        valueA = Double.parseDouble(quotientText);
                        // The ratio 0.005 becomes 0.5 percent. The pattern starts with a newline,
                        // so percentText starts with one too.
                        valueB = valueA * 100;
                        DecimalFormat df = new DecimalFormat("\n00000000000.000", Numbers.STEP_SYMBOLS);
                        percentText = df.format(valueB);
                    } else {
                        // A first weight of 0 gives Infinity or NaN, at most three characters.
                        Toast.makeText(getApplicationContext(), "Wrong Data", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (percentText.length() > 3) {  // For answer
                        valueA = Double.parseDouble(percentText);
                        // 0.5 minus 0.0001 is 0.4999. Formatting it with "00.000" in the default
                        // locale rounds it, so the answer reads 00.500 where the decimal separator
                        // is a dot.
                        valueB = valueA - 0.0001;
                        DecimalFormat df = new DecimalFormat("00.000");
                        answer.setText(df.format(valueB));
                    } else {
                        Toast.makeText(getApplicationContext(), "Wrong Data", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Wrong Data", Toast.LENGTH_SHORT).show();
                }

            }


        });

        reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View V) {
                // An interstitial that has not finished loading is skipped, and the reset still
                // goes ahead.
                if (mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }

                Intent intent = getIntent();
                // The activity is finished and then started again with the same intent, so the new
                // instance begins with empty fields and a fresh result.
                finish();
                startActivity(intent);
            }
        });
    }

    /**
     * Both fields must be non-empty before Numbers.areNumbers is consulted.
     */
    private boolean isValid() {
        boolean valid = true;
        // Input that is only whitespace counts as empty and fails validation, as does text that is
        // not a number.
        if (firstweight.getText().toString().trim().length() == 0
                || secondweight.getText().toString().trim().length() == 0) {
            valid = false;
        }
        return valid && Numbers.areNumbers(firstweight, secondweight);
    }

    private void initvariable() {
        reset = findViewById(R.id.btn_reset);
        calculate = findViewById(R.id.btn_calculate);
        firstweight = findViewById(R.id.edVtwFirstweight);
        secondweight = findViewById(R.id.edVtwSecondweight);
        answer = findViewById(R.id.tvAnswer);
        // The up arrow appears, but onOptionsItemSelected only handles the help item; any other
        // item goes to the superclass.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.vitrified_tiles_w));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        int id = item.getItemId();
        // The help item opens a dialog with usage instructions: what to enter as the first and
        // second weights, and what Calculate and Reset do.
        if (id==R.id.help) {
            new AlertDialog.Builder(this)
                    .setTitle( "Vitrified Tiles W")
                    .setMessage("Vitrified Tiles W का प्रोसेस जहा first weight लिखा है वह आप की टाइल्स के टुकड़े का वजन डालना है डालने के बाद नीचे आप को second weight मील गया । इस मे आप को w का पूरा प्रोसेस हो जाने के बाद second weight में आपको वजन डालना है । सब कुछ लिखने के बाद आप को Calculate के बटन को क्लिक करना है । और इसका जवाब ऊपर आजाये गा Reset प्रेस करने से सब कुछ क्लीन हो जाये गया ।")
                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
