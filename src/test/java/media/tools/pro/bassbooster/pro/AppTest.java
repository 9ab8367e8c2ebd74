/*
 * Robolectric tests that drive the app from outside: the launch path through the splash, the knob
 * and toggle on the booster screen, the dialog, the audio-session broadcast, and how the service
 * creates and releases BassBoost objects. Stored settings are checked by reading a new
 * PreferenceStore, so each test confirms the values were persisted and not just held in memory.
 */
package media.tools.pro.bassbooster.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static void assertStarts(Class<?> expected, Intent intent) {
        // Compares only the class name of the intent's target component.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** Starts the app as the launcher does: StartActivity, the splash, then the booster screen. */
    @Test
    public void launch() {
        Activity start = Robolectric.setupActivity(StartActivity.class);
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertStarts(SplashActivity.class, intent);
        assertTrue(start.isFinishing());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        TextView title = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        // The splash's first content view must use a non-default typeface.
        assertNotEquals(Typeface.DEFAULT, title.getTypeface());

        // Runs the splash's delayed runnable without waiting the real 1.5 seconds.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        intent = shadowOf(splash).getNextStartedActivity();
        assertStarts(BassBoosterActivity.class, intent);
        assertTrue(splash.isFinishing());
        Activity booster = Robolectric.buildActivity(BassBoosterActivity.class, intent).setup().get();
        // With fresh settings the level label reads 100%, and the dialog is up because nothing has
        // turned it off yet.
        assertEquals("100%", ((TextView) booster.findViewById(R.id.level)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void knobDragSavesLevelAndStartsService() {
        Activity activity = Robolectric.setupActivity(BassBoosterActivity.class);
        // Turning from 90° to 70° is counterclockwise, and the value stored on lift is 977.
        PotentiometerViewTest.drag(activity.findViewById(R.id.knob), 90, 80, 70);
        assertEquals(977, new PreferenceStore(activity).bassBoostLevel);
        assertStarts(BassBoosterService.class, shadowOf(activity).getNextStartedService());
    }

    @Test
    public void toggleTurnsBoostOffAndStartsService() {
        Activity activity = Robolectric.setupActivity(BassBoosterActivity.class);
        // A click flips the toggle from its stored on state, so the boost must end up off and the
        // knob locked.
        activity.findViewById(R.id.toggle).performClick();
        assertFalse(new PreferenceStore(activity).bassBoostEnabled);
        assertFalse(activity.findViewById(R.id.knob).isEnabled());
        assertStarts(BassBoosterService.class, shadowOf(activity).getNextStartedService());
    }

    @Test
    public void dontShowAgainHoldsOnNextStart() {
        Robolectric.setupActivity(BassBoosterActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the button's click handler run before the second activity is created.
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.setupActivity(BassBoosterActivity.class);
        // Only the first activity's dialog was ever shown, so the second creation showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void sessionBroadcastIsStoredAndStartsService() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION).putExtra(AudioEffect.EXTRA_AUDIO_SESSION, 42));
        // Idling delivers the broadcast, after which session 42 must be stored and the service
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42, new PreferenceStore(app).audioSession);
        assertStarts(BassBoosterService.class, shadowOf(app).getNextStartedService());
    }

    @Test
    public void serviceAppliesStoredBoostAndReleasesTheLastOne() {
        PreferenceStore preferences = new PreferenceStore(RuntimeEnvironment.getApplication());
        preferences.bassBoostEnabled = false;
        preferences.bassBoostLevel = 500;
        preferences.saveBassBoost();
        // Level 500 with the boost off is saved before the first start, since the service reads
        // its settings only from storage.
        var service = Robolectric.buildService(BassBoosterService.class).create().startCommand(0, 1);
        BassBoost first = service.get().bassBoost;
        assertEquals(500, first.getRoundedStrength());
        assertFalse(first.getEnabled());

        service.startCommand(0, 2);
        // A released effect throws IllegalStateException on use, so this shows the second start
        // released the first effect and destroy released the second.
        assertThrows(IllegalStateException.class, first::getEnabled);
        assertThrows(IllegalStateException.class, service.destroy().get().bassBoost::getEnabled);
    }
}
