/*
 * Holds the app's settings as public fields backed by a private SharedPreferences file: the
 * constructor loads every field, callers change fields directly, then call the matching save
 * method to write that group back.
 */
package media.tools.pro.bassbooster.pro;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    /**
     * Static copy of the band levels made at construction; every new PreferenceStore overwrites it
     * with the stored values.
     */
    public static int[] savedEqLevels;
    public int[] eqLevels;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    public boolean showPopupDialog = true;
    public boolean bassBoostEnabled = true;
    public int bassBoostLevel = 1000;
    public int audioSession = 0;
    public boolean eqEnabled = false;
    public int eqPreset = -1;

    public PreferenceStore(Context context) {
        // All save methods share the one editor created here.
        this.prefs = context.getSharedPreferences("MTPBassAds", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
        loadSettings();
        savedEqLevels = new int[5];
        for(int i=0;i<5;i++){
            savedEqLevels[i] = eqLevels[i];
        }
    }

    public void loadSettings() {
        this.showPopupDialog = this.prefs.getBoolean("showPopupDialog", this.showPopupDialog);
        this.bassBoostEnabled = this.prefs.getBoolean("bbEnabled", this.bassBoostEnabled);
        this.bassBoostLevel = this.prefs.getInt("bbLevel", this.bassBoostLevel);
        // Unlike the other keys, the fallback here is 0 rather than the field's current value.
        this.audioSession = this.prefs.getInt("audioSession", 0);
        this.eqEnabled = this.prefs.getBoolean("eqEnabled", this.eqEnabled);
        this.eqPreset = this.prefs.getInt("eqPreset", this.eqPreset);
        this.eqLevels = new int[5];
        for (int i = 0; i < 5; i++) {
            // Bands with no stored value read as -1.
            this.eqLevels[i] = this.prefs.getInt("eqLevel" + i, -1);
        }
    }

    public void saveAudioSession() {
        this.editor.putInt("audioSession", this.audioSession);
        // apply writes to disk asynchronously, while saveBassBoost and savePopupDialog use commit,
        // which writes synchronously.
        this.editor.apply();
    }

    public void saveBassBoost() {
        this.editor.putBoolean("bbEnabled", this.bassBoostEnabled);
        this.editor.putInt("bbLevel", this.bassBoostLevel);
        this.editor.commit();
    }

    public void savePopupDialog() {
        this.editor.putBoolean("showPopupDialog", this.showPopupDialog);
        this.editor.commit();
    }
}
