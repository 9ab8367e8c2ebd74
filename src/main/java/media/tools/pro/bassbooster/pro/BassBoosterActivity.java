/*
 * Shows and edits the stored bass boost settings. On creation it copies the enabled flag and level
 * from a PreferenceStore into a toggle, a knob and a level label. It then saves each change the
 * user makes and starts BassBoosterService so the effect picks it up. A dialog is shown while the
 * stored flag asks for it.
 */
package media.tools.pro.bassbooster.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

public class BassBoosterActivity extends Activity {
    private PreferenceStore preferences;
    private PotentiometerView knob;
    private TextView levelText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bass_booster);
        this.preferences = new PreferenceStore(this);
        this.knob = findViewById(R.id.knob);
        this.levelText = findViewById(R.id.level);
        ToggleButton toggle = findViewById(R.id.toggle);
        toggle.setChecked(this.preferences.bassBoostEnabled);
        // The knob is locked whenever the boost is off, both here and in the toggle listener.
        this.knob.setEnabled(this.preferences.bassBoostEnabled);
        this.knob.setProgress(this.preferences.bassBoostLevel);
        // Listeners are attached only after this restore, so setting the toggle above does not
        // fire a save or start the service.
        showLevel(this.preferences.bassBoostLevel);
        this.knob.setPotentiometerListener(new PotentiometerView.ProgressListener() {
            @Override
            public void onValueChanged(int value, boolean notify) {
                // The label follows every reported value, including those that are not stored.
                BassBoosterActivity.this.showLevel(value);
                // The final value comes on release.
                if (notify) {
                    BassBoosterActivity.this.preferences.bassBoostLevel = value;
                    BassBoosterActivity.this.saveBassBoost();
                }
            }
        });
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                BassBoosterActivity.this.preferences.bassBoostEnabled = isChecked;
                BassBoosterActivity.this.knob.setEnabled(isChecked);
                BassBoosterActivity.this.saveBassBoost();
            }
        });
        // The dialog appears on every creation until "don't show again" is pressed; the OK button
        // only dismisses it.
        if (this.preferences.showPopupDialog) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.popup_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .setNegativeButton(R.string.dont_show_again, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BassBoosterActivity.this.preferences.showPopupDialog = false;
                            BassBoosterActivity.this.preferences.savePopupDialog();
                        }
                    })
                    .show();
        }
    }

    private void showLevel(int level) {
        // Integer division maps the level to the label, so 977 shows as 97.
        this.levelText.setText(getString(R.string.level, level / 10));
    }

    // The service applies the stored bass boost on each start.
    private void saveBassBoost() {
        // Saving must come before the start, since the service reads the level and flag from
        // storage and not from the intent.
        this.preferences.saveBassBoost();
        startService(new Intent(this, BassBoosterService.class));
    }
}
