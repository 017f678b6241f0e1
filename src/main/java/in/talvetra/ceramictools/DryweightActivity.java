/*
 * Computes a glaze's dry weight from its density reading and wet weight, shows it to two decimals,
 * and runs a banner and an interstitial ad. onCreate must bind the views before clicklistner wires
 * the buttons, because the listeners read the fields found there. A calculate click runs a chain
 * of steps. Each intermediate value is formatted to text with a fixed pattern and parsed back, so
 * each step is rounded to that pattern's fraction digits. Reset shows a ready interstitial and
 * restarts the activity to clear the screen.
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

public class DryweightActivity extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private Button reset;
    private Button calculate;
    private EditText density;
    private EditText weight;
    private TextView answer;
    /**
     * Scratch numbers reused by every step of a calculation; between clicks they keep only the
     * last step's values.
     */
    private double value = 0;
    private double temp = 0;
    private double result = 0;

    /**
     * Text of each intermediate step, parsed back as the input of the next step.
     */
    String cvalue;
    String cvalue2;
    String cvalue4;
    String cvalue5;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before initvariable, because findViewById returns views only
        // from the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dryweight);
        initvariable();
        clicklistner();
        LoadADs();
        LoadFullAds();
    }

    private void LoadFullAds() {
        // The interstitial is shown only from the reset button, so it is requested here once and
        // kept loaded for later.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.INTERSTITIAL_AD_ADMOB));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Reloading after a failure or after the ad closes keeps a fresh ad requested, so a later
        // reset has one to show.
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
        // The banner is made visible when an ad arrives, and a failed request is retried at once.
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
                    // A density of a single character is refused and the click ends before any
                    // arithmetic.
                    if (density.getText().toString().length() <= 1) {
                        Toast.makeText(getApplicationContext(), "Invalid Data", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    else {
                        value=Double.parseDouble(density.getText().toString());
                        // The help text asks for the density with the point removed, for example
                        // 187.0 typed as 1870. Worked example with density 1870 and weight 20:
                        // 1870 - 1000 = 870.
                        temp=value-1000;
                        DecimalFormat df = new DecimalFormat("00000.0000", Numbers.STEP_SYMBOLS);
                        cvalue = df.format(temp);
                    }
                    if (cvalue.length() <= 2) {
                        Toast.makeText(getApplicationContext(), "Invalid Data", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        value=Double.parseDouble(cvalue);
                        // 870 × 2.7 = 2349. The pattern's three integer zeros are only a minimum,
                        // so larger values keep all their digits.
                        temp=value*2.7;
                        DecimalFormat df = new DecimalFormat("000.000", Numbers.STEP_SYMBOLS);
                        cvalue2 = df.format(temp);
                    }
                    if (cvalue2.length() <= 3) {
                        Toast.makeText(getApplicationContext(), "Invalid Data", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        value=Double.parseDouble(cvalue2);
                        // 2349 / 1.7 = 1381.7647058…, which rounds to 1381.764706 under the
                        // six-digit pattern.
                        temp=value/1.7;
                        DecimalFormat df = new DecimalFormat("000000.000000", Numbers.STEP_SYMBOLS);
                        cvalue4 = df.format(temp);
                    }
                    if (cvalue4.length() <= 4) {
                        Toast.makeText(getApplicationContext(), "Invalid Data", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        value=Double.parseDouble(cvalue4);
                        temp=Double.parseDouble(weight.getText().toString());
                        // The weight field is read only at this step: 1381.764706 × 20 =
                        // 27635.29412.
                        result=value*temp;
                        DecimalFormat df = new DecimalFormat("000.000000", Numbers.STEP_SYMBOLS);
                        cvalue5 = df.format(result);
                    }
                    if (cvalue5.length() <= 5) {
                        Toast.makeText(getApplicationContext(), "Invalid Data", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        value=Double.parseDouble(cvalue5);
                        temp=Double.parseDouble(density.getText().toString());
                        // This step divides by the typed density again, not by the 870 from the
                        // first step: 27635.29412 / 1870 ≈ 14.778, shown as 14.78. Taken together,
                        // the chain gives (density − 1000) × 2.7 / 1.7 × weight / density.
                        result=value/temp;
                        // This format is built without Numbers.STEP_SYMBOLS, so the shown answer
                        // uses the default locale's symbols.
                        DecimalFormat df = new DecimalFormat("00.00");
                        answer.setText(df.format(result));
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

                // An ad that has not finished loading is skipped rather than waited for, and the
                // restart goes ahead either way.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                // Finishing and starting the same intent builds a new instance from the layout,
                // which clears both fields and the answer.
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
        });
    }

    private boolean isValid() {
        // Empty or all-space fields fail here, and so does text that is not a number.
        if (density.getText().toString().trim().length() == 0 || weight.getText().toString().trim().length() == 0) {
            return false;
        } else {
            return Numbers.areNumbers(density, weight);
        }
    }

    private void initvariable() {
        reset = findViewById(R.id.btn_reset);
        calculate = findViewById(R.id.btn_calculate);
        density = findViewById(R.id.edDencity);
        weight = findViewById(R.id.edWeight);
        answer = findViewById(R.id.tvAnswer);
        // getSupportActionBar relies on the theme giving this activity an action bar. The up arrow
        // it enables arrives in onOptionsItemSelected and goes to the superclass.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.dry_weight));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The help entry of this menu is the only item handled below.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.help) {
            // The help dialog explains, in Hindi, how to enter the density and the weight in
            // kilograms. Returning true marks the item as handled.
            new AlertDialog.Builder(DryweightActivity.this)
                    .setTitle("Dry Weight ")
                    .setMessage("Dry weight सिर्फ ग्लेज मेसे पानीको बिना ड्राय किये निकालने का तरीका है ।" +
                            " ये सिर्फ कलर lab में कलर के मेचिंग करने केलिए ड्रायवड़ इस्तमाल होता इसका इस्तमाल डेनसिटी ओर ग्लेज का वजन से ही मालूम पड़ जाता है की ग्लेज में कितना पानी है और कितना ग्लेज है ।" +
                            " ओभी बिना ग्लेज को ड्राय केए Dry weight निकाल ने तरीका जहा पे Dencity लिखा है वह आपको डेनसिटी का वजन डालन है । " +
                            "ex : - dencity का जोभी वजन आये ( 187.0 ) इससे आपको पोइन्ट निकाल देने है । ( 1870 ) और इस तरहा लिखना है । लिखने के बाद आपको weight लिखा हुआ मिलेगा इसके सामने आपको जितनाभी ग्लेज है । इसका वजन डालना है । वोभी आपको kg में डाल ना है जो आपके पास ग्राम में वजन है तो ( 020 ) इस तरह लिखना है । लिखने के बाद आपको Calculate पर क्लिक करना है । क्लिक करते ही आपके पास Dry weight का जवाब मिल जाये गया और Reset का बटन प्रेस करते ही पूरा वजन मिलन हो जायेगा ।")
                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();

            return true;
        }
        // Other items, including the up arrow, fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
