/*
 * Works out firing shrinkage as a percentage of the die size, (die − button) / die × 100, and
 * shows it with two decimals. onCreate looks up the views, attaches listeners and starts a banner
 * ad and an interstitial ad. Calculate validates both inputs, then passes the value through three
 * formatted-string stages, each parsed back by the next, using the shared scratch fields
 * firstValue, secondValue and result. Reset shows a ready interstitial and restarts the screen,
 * and the options menu adds a help dialog.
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

public class ShrinkageActivity extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    /**
     * Scratch values reused by each stage of the Calculate handler; each stage assigns them before
     * reading.
     */
    private double firstValue =0 ;
    private double secondValue =0 ;
    private double result = 0;
    /**
     * cvalue holds the size difference rounded to eight decimals and cvalue2 the ratio rounded to
     * fourteen; each is parsed back with Double.parseDouble by the following stage.
     */
    String  cvalue,cvalue2;
    private Button reset, calculate;
    private EditText die_value,button_value;
    private TextView answer;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shrinkage);
        // initvariable has to run before clicklistner, because the listeners are attached to the
        // buttons it looks up.
        initvariable();
        clicklistner();
        LoadADs();
        LoadFullAds();
    }
    private void LoadFullAds(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.INTERSTITIAL_AD_ADMOB));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // A new request is sent after a failed load and after the ad is closed, so a later Reset
        // may find a loaded ad.
        mInterstitialAd.setAdListener(new AdListener() {
                                          @Override
                                          public void onAdFailedToLoad(int i) {
                                              //load full ads
                                              mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                          }
                                          @Override
                                          public void onAdClosed() {
                                              //load full ads
                                              mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                          }
                                      }
        );
    }
    private void LoadADs(){
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        // The banner becomes visible only after a successful load; a failure immediately sends
        // another request.
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
            public void onAdFailedToLoad(int errorCode) {
                mAdView.loadAd(new AdRequest.Builder().build());

            }
        });
    }

    private void clicklistner() {
        calculate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(isValid()){
            // Die text shorter than three characters is refused with a message, and the return
            // skips every later stage; for example 60 is refused, while 600 or 50.2 passes.
            if(die_value .getText().toString().length()  > 2) {
                firstValue = Double.parseDouble(die_value.getText().toString());

                secondValue = Double.parseDouble(button_value.getText().toString());

                // Subtracting the fired button size from the die size gives the shrink in the same
                // unit, then rounds it to eight decimals. For example, die 600 and button 552 give
                // 48. A button larger than the die gives a negative result.
                result = firstValue - secondValue;
                DecimalFormat format = new DecimalFormat("00.00000000", Numbers.STEP_SYMBOLS);
                cvalue = format.format(result);
            }else{
                Toast.makeText(getApplicationContext(), "Incorrect Value",Toast.LENGTH_SHORT).show();
                return;
            }

            if(cvalue .length()  > 3) {
                firstValue = Double.parseDouble(cvalue);
                secondValue = Double.parseDouble(die_value.getText().toString());
                // Ratio of shrink to die size, rounded to fourteen decimals and padded to eight
                // integer digits: 48 / 600 = 0.08.
                result = (firstValue / secondValue);
                DecimalFormat format = new DecimalFormat("00000000.00000000000000", Numbers.STEP_SYMBOLS);
                cvalue2 = format.format(result);
            }else{
                Toast.makeText(getApplicationContext(), "Incorrect Value",Toast.LENGTH_SHORT).show();
            }

            if(cvalue2 .length()  > 4) {
                firstValue = Double.parseDouble(cvalue2);
                // Scaling by 100 turns the ratio into a percentage, 0.08 × 100 = 8, shown as
                // 08.00. This last format is built without Numbers.STEP_SYMBOLS, so it uses the
                // default locale's symbols.
                secondValue = firstValue * 100;
                DecimalFormat format = new DecimalFormat("00.00");
                answer.setText(format.format(secondValue));

            }else{
                Toast.makeText(getApplicationContext(), "Incorrect Value",Toast.LENGTH_SHORT).show();
            }

                }else{
                    // Shown when either field is blank or Numbers.areNumbers rejects them; nothing
                    // is calculated.
                    Toast.makeText(getApplicationContext(), "Wrong Data",Toast.LENGTH_SHORT).show();
                }

            }});
        reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The interstitial is shown only if already loaded, and the screen restarts
                // regardless, which inflates the layout again and clears both inputs and the
                // answer.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                Intent intent = getIntent();
                finish();
                startActivity(intent);

            }
        });
    }
    private boolean isValid() {
        // Both fields must be non-blank before Numbers.areNumbers is consulted, so it only ever
        // sees non-empty text.
        if (die_value.getText().toString().trim().length() == 0
                || button_value.getText().toString().trim().length() == 0) {
            return false;
        }
        return Numbers.areNumbers(die_value, button_value);
    }
    private void initvariable(){
        reset = findViewById(R.id.btn_reset);
        calculate=findViewById(R.id.btn_calculate);
        die_value = findViewById(R.id.edDiysize);
        button_value=findViewById(R.id.edButtonsize);
        answer=findViewById(R.id.tvAnswer);
        // getSupportActionBar returns null without an action bar, so this relies on a theme that
        // provides one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.r_amp_d_shrinkage));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Returning true makes the items inflated from menu_main appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Only the help item is handled here; any other item, including the up arrow enabled in
        // initvariable, falls through to the superclass. The dialog shows fixed instructions for
        // entering die and button sizes, and its Close button only dismisses it.
        if (id == R.id.help) {
            new AlertDialog.Builder(this)
                    .setTitle("R & D Shrinkage")
                    .setMessage("R & D Shrinkage सिर्फ विट्रीफाइड टाइल्स ओर मैक्रोन्स में इस्तेमाल होता है । इसमें आपको पहले R & D Shrinkage बटन को प्रेस करे । फिर आपके सामने Diy siz नाम के आगे आप जिस डाय जितने mm की है ओ डाले । पॉइन्टमे ( 50 . 20 m . m ) डाले अथवा बिना पॉइन्टसे भी ( 5020 m . m ) डाल सकते हो । बादमे नीचे button siz लिखा है वह आपका button फायरिंग के बाद का माप डाले । जो आप पॉइन्ट में डाय माप डालते है तो आप पॉइंटमे ही बटन का माप डाले । डालने के बाद नीचे राइट साइड में click answer का बटन प्रेस करे । बटन को प्रेस करने के बाद ऊपर की साइड 00 . 00 लिखा है वह आपका जवाब दिखाई देगा । ओर दूसरा बटन चेक करना हो तो Resat बटन को प्रेस करे । प्रेस करने के बाद आपको सिर्फ बटन काही माप clean होगा")
                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                        }})

                    .show();

            // Returning true marks the selection as handled, so the superclass does not process
            // it.
            return true;
        }


        return super.onOptionsItemSelected(item);
    }
}
