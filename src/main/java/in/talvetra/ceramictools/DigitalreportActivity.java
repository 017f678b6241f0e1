/*
 * Works out how many pieces to produce so that, at a quality yield given as a percentage, an
 * ordered number of boxes is met: order divided by quality, times 100, times pieces per box.
 * onCreate binds the views before attaching the listeners, then starts the banner and interstitial
 * ads. Calculate validates all three fields, computes in stages with the intermediate values
 * rounded through eight-decimal text, and shows a whole number. Reset shows a ready interstitial
 * and restarts the activity to clear the inputs, while the help menu item opens a fixed
 * explanatory dialog.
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

public class DigitalreportActivity extends AppCompatActivity {
    private Button reset, calculate;
    private EditText orderbox, goodquality, pieceperbox;
    private TextView answer;
    /**
     * Scratch values reused across the calculation: firstValue and secondValue change meaning at
     * each stage, and result holds first the ratio, then the final piece count.
     */
    private double firstValue = 0, secondValue = 0, result = 0;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Formatted text of the ratio and of the ratio times 100, carried between stages of one
     * calculation.
     */
    String cvalue, cvalue2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digitalreport);
        // initvariable must come before clicklistner, because the listeners dereference the views
        // it looks up.
        initvariable();
        clicklistner();
        LoadADs();
        LoadFullAds();
    }

    /**
     * Keeps an interstitial load pending for this instance: a failed load or a closed ad both
     * trigger a new request.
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
     * The banner becomes visible only after an ad loads; each failure immediately requests
     * another.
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
                // isValid rejects blank or non-numeric text in any of the three fields, so the
                // parses below only see validated input.
                if (isValid()) {


                    if (!(orderbox.getText().toString().length() > 0)) {
                        Toast.makeText(getApplicationContext(), "Wrong Data",
                                Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        firstValue = Double.parseDouble(orderbox.getText().toString());
                    }

                    secondValue = Double.parseDouble(goodquality.getText().toString());

                    // pieces = order / quality * 100 * pieces per box
                    result = firstValue / secondValue;

                    // Formatting with eight fraction digits and parsing the text back rounds the
                    // ratio to eight decimals before it is scaled; the parse needs the symbols to
                    // produce a decimal separator that Double.parseDouble accepts.
                    DecimalFormat df2 = new DecimalFormat("00.00000000", Numbers.STEP_SYMBOLS);
                    cvalue = df2.format(result);


                    if (!(cvalue.length() > 1)) {
                        Toast.makeText(getApplicationContext(), "Wrong Data",
                                Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        firstValue = Double.parseDouble(cvalue);
                        // Continuing the example: 1.05263158 times 100 is 105.263158, formatted as
                        // 105.26315800 and then parsed back.
                        secondValue = firstValue * 100;
                        cvalue2 = df2.format(secondValue);
                    }
                    if (!(cvalue2.length() > 2)) {
                        Toast.makeText(getApplicationContext(), "Wrong Data",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    firstValue = Double.parseDouble(cvalue2);

                    // Pieces per box is read only here, after both rounding stages.
                    secondValue = Double.parseDouble(pieceperbox.getText().toString());

                    // With 4 pieces per box the example gives 421.052632, which the pattern below
                    // rounds to the whole number 421; smaller results keep at least two digits,
                    // such as 08.
                    result = firstValue * secondValue;

                    DecimalFormat df = new DecimalFormat("00.");
                    answer.setText(df.format(result));


                } else {
                    Toast.makeText(getApplicationContext(), "Wrong Data",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });


        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad is shown only if already loaded, and the restart below proceeds without
                // waiting for it to close.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                // restart the activity to clear all inputs
                Intent intent = getIntent();
                // Finishing and relaunching with the same intent clears all three fields and the
                // answer.
                finish();
                startActivity(intent);

            }
        });
    }


    /**
     * True only when all three fields hold something other than whitespace, and each is a number.
     */
    private boolean isValid() {
        if (orderbox.getText().toString().trim().length() != 0 && goodquality.getText().toString().trim().length() != 0 && pieceperbox.getText().toString().trim().length() != 0) {
            return Numbers.areNumbers(orderbox, goodquality, pieceperbox);
        } else
            return false;
    }

    private void initvariable() {
        reset = findViewById(R.id.btn_reset);
        calculate = findViewById(R.id.btn_calculate);
        orderbox = findViewById(R.id.edOrderbox);
        goodquality = findViewById(R.id.edGoodquality);
        pieceperbox = findViewById(R.id.edPieceperbox);
        answer = findViewById(R.id.tvAnswer);

        // Assumes the theme supplies an action bar, since getSupportActionBar returns null
        // otherwise.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.digital_report));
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
            // Help opens a fixed Hindi guide to the three inputs; other items, such as the up
            // arrow, fall through to the superclass.
            case R.id.help:
                new AlertDialog.Builder(this)
                        .setTitle("Digital Report ")
                        .setMessage("इस मे आपको Order Box में जितनाभि box का ऑडर है ओ डालना है । डालने के बाद good quality मतलब जितनाभि आपकी कंपनी की कैलिटी रिजल्ट है ओ डालना है ex : - 95 % / 92 % बादमे box packing piece में एक बॉक्स के पेकिंग में कितना बॉक्स आता है ओ डालना है सबकुछ डालने के बाद आपको Calculate पर क्लिक करना है और उपरकी साइड इसका जवाब मिल जाएगा । जोभी जवाब मील ओ सिर्फ पीस ( नंग ) में मिलेगा ।")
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
        // Reached only after the help dialog, reporting the selection as handled.
        return true;
    }
}
