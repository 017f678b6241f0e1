/*
 * Works out what percentage of an entered total each of four other entered values makes up, and
 * shows the four results. onCreate looks up the views, attaches the button listeners and starts a
 * banner ad and an interstitial ad. Calculate runs isValid first, then passes each value field
 * through two steps using the shared scratch fields firstValue, secondValue and result. Reset
 * shows the interstitial if one is ready, then restarts the screen.
 */
package in.talvetra.ceramictools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;

public class QcrepotActivity extends AppCompatActivity {
    /**
     * Created by LoadFullAds inside onCreate, so it is already set before the Reset listener can
     * read it.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Scratch values shared by every step of the Calculate handler; each step assigns them before
     * reading them, so no value carries from one step into the next.
     */
    private double firstValue =0 ;
    private double secondValue =0 ;
    private double result = 0;

    /**
     * Intermediate text for the first, second, third and ddeco fields: each holds the field's
     * value times 100, formatted to two decimals, which the next step parses back. They keep their
     * text between clicks.
     */
    String cvalue,cvalue2,cvalue4,cvalue5;

    private Button reset, calculate;
    private EditText totalbox,firstgbox,secondgbox,thirdgbox,ddeco,weight;
    private TextView answer1,answer2,answer3,answer4;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qcrepot);
        // Views must be looked up before the listeners are attached, because clicklistner calls
        // setOnClickListener on fields that initvariable assigns; swapping these calls would throw
        // NullPointerException.
        initvariable();
        clicklistner();
        LoadADs();
        LoadFullAds();
    }
    private void LoadFullAds(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.INTERSTITIAL_AD_ADMOB));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // A new request is sent both after a failed load and after the ad is closed, so isLoaded
        // can become true again before the next Reset click.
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
        // The banner is made visible only once a load succeeds; on failure the callback sends a
        // new request straight away.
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
            // First step for the first field: the value is multiplied by 100 and formatted to two
            // decimals, so 150 becomes 15000 with two fraction digits. The next step reads this
            // text back with Double.parseDouble, so the symbols in Numbers.STEP_SYMBOLS must
            // produce text it accepts.
            if(totalbox.getText().toString().length()  >0) {
                firstValue = Double.parseDouble(firstgbox.getText().toString());
                secondValue = (firstValue * 100);
                DecimalFormat format = new DecimalFormat("00.00", Numbers.STEP_SYMBOLS);
                cvalue = format.format(secondValue);
            }else{
                Toast.makeText(getApplicationContext(), "Wrong Data",Toast.LENGTH_SHORT).show();
            }

                    if(cvalue .length()  >0) {
                        // The percentage is taken from the rounded text in cvalue rather than from
                        // secondValue, so it uses the two-decimal value.
                        firstValue = Double.parseDouble(cvalue);
                        secondValue = Double.parseDouble(totalbox.getText().toString());
                        // Dividing the scaled value by the total gives a percentage: total 200 and
                        // value 150 give 15000 / 200 = 75, shown as 75.00. The 00.00 pattern pads
                        // to at least two integer digits, so 5 shows as 05.00. This format uses
                        // the default locale's symbols. A total of 0 gives an infinite or NaN
                        // double instead of an exception.
                        result = (firstValue / secondValue);
                        DecimalFormat format = new DecimalFormat("00.00");
                        answer1.setText(format.format(result));
                    }else{
                        Toast.makeText(getApplicationContext(), "Wrong Data",Toast.LENGTH_SHORT).show();
                    }

                    // The same two steps repeat for the second field into answer2, the third into
                    // answer3 and the ddeco field into answer4; all four divide by the same total.
                    if(totalbox.getText().toString().length()  >0) {
                        firstValue = Double.parseDouble(secondgbox.getText().toString());
                        secondValue = (firstValue * 100);
                        DecimalFormat format = new DecimalFormat("00.00", Numbers.STEP_SYMBOLS);
                        cvalue2 = format.format(secondValue);
                    }else{
                        Toast.makeText(getApplicationContext(), "Wrong Data",Toast.LENGTH_SHORT).show();
                    }

                    if(cvalue2 .length()  >0) {
                        firstValue = Double.parseDouble(cvalue2);
                        secondValue = Double.parseDouble(totalbox.getText().toString());
                        result = (firstValue / secondValue);
                        DecimalFormat format = new DecimalFormat("00.00");
                        answer2.setText(format.format(result));
                    }else{
                        Toast.makeText(getApplicationContext(), "Wrong Data",Toast.LENGTH_SHORT).show();
                    }

                    if(totalbox.getText().toString().length()  >0) {
                        firstValue = Double.parseDouble(thirdgbox.getText().toString());
                        secondValue = (firstValue * 100);
                        DecimalFormat format = new DecimalFormat("00.00", Numbers.STEP_SYMBOLS);
                        cvalue4 = format.format(secondValue);
                    }else{
                        Toast.makeText(getApplicationContext(), "Wrong Data",Toast.LENGTH_SHORT).show();
                    }

                    if(cvalue4 .length()  >0) {
                        firstValue = Double.parseDouble(cvalue4);
                        secondValue = Double.parseDouble(totalbox.getText().toString());
                        result = (firstValue / secondValue);
                        DecimalFormat format = new DecimalFormat("00.00");
                        answer3.setText(format.format(result));
                    }else{
                        Toast.makeText(getApplicationContext(), "Wrong Data",Toast.LENGTH_SHORT).show();
                    }

                    if(totalbox.getText().toString().length()  >0) {
                        firstValue = Double.parseDouble(ddeco.getText().toString());
                        secondValue = (firstValue * 100);
                        DecimalFormat format = new DecimalFormat("00.00", Numbers.STEP_SYMBOLS);
                        cvalue5 = format.format(secondValue);
                    }else{
                        Toast.makeText(getApplicationContext(), "Wrong Data",Toast.LENGTH_SHORT).show();
                    }

                    if(cvalue5 .length()  >0) {
                        firstValue = Double.parseDouble(cvalue5);
                        secondValue = Double.parseDouble(totalbox.getText().toString());
                        result = (firstValue / secondValue);
                        DecimalFormat format = new DecimalFormat("00.00");
                        answer4.setText(format.format(result));
                    }else{
                        Toast.makeText(getApplicationContext(), "Wrong Data",Toast.LENGTH_SHORT).show();
                    }

                }else{
                    // An empty field, or any that Numbers.areNumbers rejects, stops the whole
                    // calculation here, so no answer view changes.
                    Toast.makeText(getApplicationContext(), "Wrong Data",Toast.LENGTH_SHORT).show();
                }
            }
            });

        reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The interstitial is shown only if one has finished loading; the restart happens
                // either way, so a missing ad never holds up Reset.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                    // Finishing and then starting the same intent replaces this screen with a
                    // fresh instance that inflates the layout again, clearing every field and
                    // answer.
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);

            }
        });
    }
    /**
     * Only the total and the four grade fields are required, and whitespace-only input counts as
     * empty. Text that is not a number fails too.
     */
    private boolean isValid() {
        if (totalbox.getText().toString().trim().length() == 0
                ||firstgbox.getText().toString().trim().length() == 0
                || secondgbox.getText().toString().trim().length() == 0
                || thirdgbox.getText().toString().trim().length() == 0
                || ddeco.getText().toString().trim().length() == 0) {
            return false;
        }
        // Numbers.areNumbers is reached only after all five trimmed fields are non-empty, and its
        // result is the final verdict.
        return Numbers.areNumbers(totalbox, firstgbox, secondgbox, thirdgbox, ddeco);
    }

    private void initvariable(){
        reset = findViewById(R.id.btn_reset);
        calculate=findViewById(R.id.btn_calculate);
        totalbox=findViewById(R.id.edTotalbox);
        firstgbox = findViewById(R.id.edFirstgradebox);
        secondgbox = findViewById(R.id.edSeconggradebox);
        thirdgbox = findViewById(R.id.edThirdgradebox);
        ddeco = findViewById(R.id.edDDeco);
        weight = findViewById(R.id.edWeight);
        answer1=findViewById(R.id.tvanswer1);
        answer2=findViewById(R.id.tvanswer2);
        answer3=findViewById(R.id.tvanswer3);
        answer4=findViewById(R.id.tvanswer4);
        // getSupportActionBar returns null when the theme has no action bar, so this screen relies
        // on a theme that provides one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.qc_report));
    }

}
