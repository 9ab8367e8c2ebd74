/*
 * Shows the splash layout for 1.5 seconds, then opens the booster screen and finishes itself.
 */
package media.tools.pro.bassbooster.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class SplashActivity extends Activity {
    private static final long DELAY_MILLIS = 1500;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Posting to the main looper runs the switch on the UI thread once DELAY_MILLIS has
        // passed.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Calling finish removes this activity, so Back skips it.
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, BassBoosterActivity.class));
                SplashActivity.this.finish();
            }
        }, DELAY_MILLIS);
    }
}
