/*
 * Records the audio session id from a received broadcast and, when the intent has an action,
 * starts BassBoosterService.
 */
package media.tools.pro.bassbooster.pro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.AudioEffect;

public class SessionIdReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = null;
        int sessionId = 0;
        try {
            action = intent.getAction();
            // A missing extra gives session 0, and that 0 is still saved.
            sessionId = intent.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferenceStore preferences = new PreferenceStore(context);
        preferences.audioSession = sessionId;
        preferences.saveAudioSession();
        // The session is saved before this check, so it is stored even when no service is started
        // or starting fails.
        if (action != null) {
            try {
                context.startService(new Intent(context, BassBoosterService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
