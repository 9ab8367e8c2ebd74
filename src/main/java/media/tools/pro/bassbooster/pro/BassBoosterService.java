/*
 * Creates a BassBoost on the stored audio session each time it is started, first releasing the one
 * from the previous start, and releases the last one when destroyed.
 */
package media.tools.pro.bassbooster.pro;

import android.app.Service;
import android.content.Intent;
import android.media.audiofx.BassBoost;
import android.os.IBinder;

/**
 * Applies the stored bass boost to the stored audio session, anew on each start.
 */
public class BassBoosterService extends Service {
    BassBoost bassBoost;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read anew on each start, so values saved just before startService are the ones applied.
        PreferenceStore preferences = new PreferenceStore(this);
        release();
        this.bassBoost = new BassBoost(0, preferences.audioSession);
        this.bassBoost.setStrength((short) preferences.bassBoostLevel);
        this.bassBoost.setEnabled(preferences.bassBoostEnabled);
        // The intent is never read, so a sticky restart with a null intent reapplies the stored
        // settings as well.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    private void release() {
        if (this.bassBoost != null) {
            this.bassBoost.release();
        }
    }
}
