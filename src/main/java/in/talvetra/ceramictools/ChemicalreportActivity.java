/*
 * Multiplies a standard ppm value by a photometer reading and shows the product to two decimals,
 * with an AdMob banner and an interstitial ad around it. onCreate inflates the layout, binds the
 * views in initvariable, then attaches the button listeners, so every field those listeners read
 * is set before any click. Calculate validates both inputs through isValid before parsing them.
 * Reset shows the interstitial if one is ready and restarts the activity to clear every input,
 * while the help menu item opens a fixed explanatory dialog.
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

public class ChemicalreportActivity extends AppCompatActivity {
    private Button reset, calculate;
    private EditText ppm, photometer;
    private TextView answer;
    /**
     * Hold the last parsed inputs and their product; they last only until Reset recreates the
     * activity.
     */
    private double ppmValue = 0, photometerValue = 0, product = 0;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chemicalreport);
        // initvariable must run before clicklistner, because the listeners dereference the views
        // it looks up.
        initvariable();
        clicklistner();
        LoadADs();
        LoadFullAds();
    }

    /**
     * One interstitial per activity instance, kept with a load pending: a failed load or a closed
     * ad both start a new request, so Reset finds one ready whenever loading has succeeded.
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
     * The banner is made visible only once an ad arrives; a failed load is retried at once with a
     * fresh request.
     */
    private void LoadADs() {
        //calling AdMob for banner Ads
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                mAdView.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void clicklistner() {
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isValid turns away blank or non-numeric text, so the parses below only see text
                // that passed Numbers.areNumbers.
                if (isValid()) {


                    if (!(ppm.getText().toString().length() > 0)) {
                        Toast.makeText(getApplicationContext(), "Wrong Data",
                                Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        ppmValue = Double.parseDouble(ppm.getText().toString());
                    }

                    photometerValue = Double.parseDouble(photometer.getText().toString());

                    // Example: ppm 0.08 and reading 13.20 give 1.056, which the pattern below
                    // shows as 01.06; the leading zero comes from the two required integer digits.
                    product = ppmValue * photometerValue;

                    DecimalFormat df = new DecimalFormat("00.00");
                    answer.setText(df.format(product));


                } else {
                    Toast.makeText(getApplicationContext(), "Wrong Data",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });


        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The interstitial is shown only if already loaded, and the restart below does not
                // wait for it to be closed.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                // restart the activity to clear all inputs
                Intent intent = getIntent();
                // Finishing and relaunching with the same intent discards all typed text and the
                // shown answer.
                finish();
                startActivity(intent);

            }
        });
    }


    /**
     * True only when both fields hold something other than whitespace, and each is a number.
     */
    private boolean isValid() {
        if (ppm.getText().toString().trim().length() != 0 && photometer.getText().toString().trim().length() != 0) {
            return Numbers.areNumbers(ppm, photometer);
        } else
            return false;
    }

    private void initvariable() {
        reset = findViewById(R.id.btn_reset);
        calculate = findViewById(R.id.btn_calculate);
        ppm = findViewById(R.id.edStandardppm);
        photometer = findViewById(R.id.edPhotometer);
        answer = findViewById(R.id.tvAnswer);

        // Assumes the theme supplies an action bar, since getSupportActionBar returns null
        // otherwise.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.chemical_report));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Help shows a fixed Hindi explanation of what to enter; any other item, such as the
            // up arrow, goes to the superclass.
            case R.id.help:
                new AlertDialog.Builder(this)
                        .setTitle("Chemical Report ")
                        .setMessage("इस मे आपको Na2O . K20 . का ही रिपोट निकाल सकते हो । इस को निकालने का तरीका chemical report लिखे हुए पर क्लिक करे । आपके सामने एक पेज खुले गया इसमे आप को Standard ppm लिखा हुवा मिलेगा । इसमे आपको ppm डालना है ex : - आप रिपोर्ट पे 0 . 32 के 0 . 25 के साथ गुणा कर ते हो वही डालना है । बादमे आप को Photometer Reding लिखा मिलेगा इस मे आपको Photometer Reding मसीन का जोभी रीडिंग आए वो डालना है ( ex : - 13.20 ) सब कुछ डालने के बाद आप को Calculate पर क्लीक करना है इस का जवाब ऊपर आ जाइए गा ओर Reset के बटन को क्लिक कर ने से लिखा हुवा साफ होजाए गया ।")
                        .setPositiveButton("Close",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Reached only after the help dialog, marking the selection as handled.
        return true;
    }
}
