/*
 * Checks the values a PotentiometerView reports to its listener during a simulated drag around its
 * rim. AppTest also uses the static drag helper to turn the knob on the booster screen.
 */
package media.tools.pro.bassbooster.pro;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PotentiometerViewTest {
    private final List<Integer> values = new ArrayList<>();
    private final PotentiometerView knob = new PotentiometerView(RuntimeEnvironment.getApplication());

    // Degrees run clockwise from 3 o'clock: a touch at the first, moves through the rest, a lift.
    static void drag(PotentiometerView knob, float... degrees) {
        // The knob must be laid out first, or a width of 0 collapses every point onto the origin.
        // With width 200, r is 100 and 90° maps to (100, 200), the bottom middle, because screen y
        // grows downward.
        float r = knob.getWidth() / 2.0f;
        for (int k = 0; k <= degrees.length; k++) {
            // The extra last pass reuses the final angle, so the lift happens where the last move
            // ended.
            double a = Math.toRadians(degrees[Math.min(k, degrees.length - 1)]);
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == degrees.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            knob.dispatchTouchEvent(MotionEvent.obtain(0, k, action, r + r * (float) Math.cos(a), r + r * (float) Math.sin(a), 0));
        }
    }

    @Before
    public void setUp() {
        // Gives the knob a width of 200 so drag has a radius to work with.
        this.knob.layout(0, 0, 200, 200);
        this.knob.setPotentiometerListener((value, notify) -> this.values.add(value));
    }

    private List<Integer> drag(float... degrees) {
        drag(this.knob, degrees);
        return this.values;
    }

    @Test
    public void freshDragTurnsDownFromItsFirstStep() {
        assertEquals(Arrays.asList(510, 510), drag(90, 100));
        // The second drag turns back from 200° to 190° and continues from 510 down to 499. Values
        // collect across both drags.
        assertEquals(Arrays.asList(510, 510, 499, 499), drag(200, 190));
    }

    @Test
    public void dragAcrossZeroKeepsItsDirection() {
        // Crossing 0° from 355° to 5° still counts as clockwise, so the value keeps rising.
        assertEquals(Arrays.asList(510, 521, 532, 532), drag(350, 355, 5, 10));
    }
}
