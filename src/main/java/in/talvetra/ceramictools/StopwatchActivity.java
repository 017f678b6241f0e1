/*
 * Runs a stopwatch screen with start, pause, reset and lap buttons, showing elapsed time as
 * minutes, two-digit seconds and three-digit milliseconds, alongside a banner and an interstitial
 * ad. Start records a clock reading and posts runnable, which adds TimeBuff to the time since that
 * reading and then posts itself again; pause folds the running segment into TimeBuff and removes
 * the pending post. StartTime, TimeBuff and MillisecondTime are shared by the click handlers and
 * runnable, all on the main thread through a Handler created in onCreate. Lap copies the shown
 * text into the list, and reset zeroes the counters, clears the laps and shows the interstitial
 * when one is loaded.
 */
package in.talvetra.ceramictools;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StopwatchActivity extends AppCompatActivity {

    TextView textView;
    Button start, pause, reset, lap;
    /**
     * Only UpdateTime has an initializer, but Java zeroes long fields anyway, so all four start at
     * 0. TimeBuff holds the time of finished segments and MillisecondTime the running one.
     */
    long MillisecondTime, StartTime, TimeBuff, UpdateTime = 0L;
    Handler handler;
    int Seconds, Minutes, MilliSeconds;
    ListView listView;
    String[] ListElements = new String[]{};

    List<String> ListElementsArrayList;

    ArrayAdapter<String> adapter;

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stopwatch);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.stopwatch));
        textView = findViewById(R.id.textView);
        start = findViewById(R.id.button);
        pause = findViewById(R.id.button2);
        reset = findViewById(R.id.button3);
        lap = findViewById(R.id.button4);
        listView = findViewById(R.id.listview1);
        handler = new Handler();
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList that lap can
        // add to and reset can clear.
        ListElementsArrayList = new ArrayList<>(Arrays.asList(ListElements));
        // The adapter reads ListElementsArrayList directly, so each change to that list needs
        // notifyDataSetChanged before the ListView shows it.
        adapter = new ArrayAdapter<String>(StopwatchActivity.this, android.R.layout.simple_list_item_1, ListElementsArrayList);
        listView.setAdapter(adapter);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each start takes a new reference point, while time from earlier segments stays
                // in TimeBuff, so resuming after a pause continues the count.
                StartTime = SystemClock.uptimeMillis();
                handler.postDelayed(runnable, 0);
                // Reset and start stay disabled while the runnable is posting, so the counters
                // cannot be zeroed under a running tick, nor a running segment started again.
                reset.setEnabled(false);
                start.setEnabled(false);
            }

        });

        LoadADs();
        LoadFullAds();

        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeBuff += MillisecondTime;
                // Cleared once folded in, so a second pause adds nothing.
                MillisecondTime = 0L;
                handler.removeCallbacks(runnable);
                reset.setEnabled(true);
                start.setEnabled(true);
            }

        });

        reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MillisecondTime = 0L;
                StartTime = 0L;
                TimeBuff = 0L;
                UpdateTime = 0L;
                Seconds = 0;
                Minutes = 0;
                MilliSeconds = 0;
                textView.setText("00:00:00");
                ListElementsArrayList.clear();
                adapter.notifyDataSetChanged();
                // The interstitial is shown only after a load has finished; LoadFullAds requests a
                // new one when it closes, so a later reset can show another.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

        });

        lap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //Adding ListView Text elements into array from TextView.
                ListElementsArrayList.add(textView.getText().toString());
                // Notify the adapter to update the listview.
                adapter.notifyDataSetChanged();
            }
        });

    }

    /** A running stopwatch stops its ticks when the screen goes. */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void LoadFullAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.INTERSTITIAL_AD_ADMOB));
        mInterstitialAd.loadAd(new AdRequest.Builder().build()); // load full ads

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
                mAdView.loadAd(new AdRequest.Builder().build()); // re load banner ad

            }


        });

    }

    public Runnable runnable = new Runnable() {

        public void run() {

            // uptimeMillis counts from boot and leaves out deep sleep, so wall-clock changes do
            // not move the reading.
            MillisecondTime = SystemClock.uptimeMillis() - StartTime;

            UpdateTime = TimeBuff + MillisecondTime;

            // Example: UpdateTime 125432 gives Seconds 125, then Minutes 2, Seconds 5 and
            // MilliSeconds 432, shown as 2:05:432. Minutes is not wrapped, so it keeps growing
            // past 59.
            Seconds = (int) (UpdateTime / 1000);

            Minutes = Seconds / 60;

            Seconds = Seconds % 60;

            MilliSeconds = (int) (UpdateTime % 1000);

            textView.setText("" + Minutes + ":"
                    + String.format("%02d", Seconds) + ":"
                    + String.format("%03d", MilliSeconds));

            // A zero delay queues the next tick as soon as the main thread is free, so the display
            // refreshes continuously until pause or onDestroy removes the pending post.
            handler.postDelayed(this, 0);
        }

    };

}
