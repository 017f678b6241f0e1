/*
 * Wires the home screen's nine buttons to the nine tool screens by position: the id at index i in
 * BUTTON_IDS opens the class at index i in TOOLS. onCreate inflates the layout, looks up each
 * button, then gives each one a listener that starts its tool with an explicit intent.
 */
package in.talvetra.ceramictools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: one button per tool, each opening that tool's screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Kept in step with TOOLS: reordering one list without the other sends a button to the wrong
     * screen, and a shorter TOOLS would throw in clicklistner.
     */
    private static final int[] BUTTON_IDS = {R.id.btn_chemicalreport, R.id.btn_digitalreport,
            R.id.btn_dryweight, R.id.btn_loi, R.id.btn_qcrepot, R.id.btn_shrinkage,
            R.id.btn_stopwatch, R.id.btn_tilesmor, R.id.btn_vitrifiedtilesw};
    private static final Class<?>[] TOOLS = {ChemicalreportActivity.class,
            DigitalreportActivity.class, DryweightActivity.class, LoiActivity.class,
            QcrepotActivity.class, ShrinkageActivity.class, StopwatchActivity.class,
            TilesmorActivity.class, VitrifiedTileswActivity.class};
    private Button[] buttons = new Button[BUTTON_IDS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs after setContentView, so the ids resolve, and before clicklistner, which reads
        // every slot of buttons.
        initvariable();
        clicklistner();
    }

    private void clicklistner() {
        for (int i = 0; i < buttons.length; i++) {
            final Class<?> tool = TOOLS[i];
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MainActivity.this, tool));
                }
            });
        }
    }

    private void initvariable() {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = findViewById(BUTTON_IDS[i]);
        }
    }
}
