/*
 * A rotary knob view that turns its foreground image as the user drags around its center and
 * reports the position as an integer. Touch events go through angleOf to get a finger angle, the
 * move handler steps the shared angle field by 3 degrees within a clamp, onDraw rotates by that
 * field, and notifyListener maps it to a value for the listener. setProgress sets the same field
 * from outside without notifying.
 */
package media.tools.pro.bassbooster.pro;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PotentiometerView extends ImageView {
    public interface ProgressListener {
        void onValueChanged(int value, boolean notify);
    }

    /**
     * Optional; notifyListener does nothing while it is null.
     */
    private ProgressListener listener;
    /**
     * Knob rotation in degrees, clockwise positive; 0 is the middle position and the move handler
     * keeps it within ±136.
     */
    private float angle = 0.0f;
    /**
     * Finger angle from the previous down or move event, used only to find the drag direction.
     */
    private float lastAngle = 0.0f;

    public PotentiometerView(Context context) {
        super(context);
        setupView();
    }

    public PotentiometerView(Context context, AttributeSet set) {
        super(context, set);
        setupView();
    }

    public PotentiometerView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        setupView();
    }

    /**
     * Returns the angle of a point around the view center in degrees, 0 to 360; screen y grows
     * downward, so the angle increases clockwise, matching the canvas rotation in onDraw.
     */
    private float angleOf(float x, float y) {
        x -= (getWidth() / 2.0f);
        y -= (getHeight() / 2.0f);
        float div = (float) Math.sqrt((x * x) + (y * y));
        float a = (float) Math.atan2(y / div, x / div) * 57.29578f;
        if (a >= 0.0f) {
            return a;
        }
        return 360.0f + a;
    }

    private void notifyListener(float angle, boolean notify) {
        if (this.listener != null) {
            // Maps -135..135 degrees to 0..999: angle 0 gives (135 + 0) × 3.7 = 499.5, truncated
            // to 499.
            this.listener.onValueChanged((int) ((135.0f + angle) * 3.7f), notify);
        }
    }

    public void setupView() {
        setImageResource(R.drawable.jag);
        setBackgroundResource(R.drawable.knob_large);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float theta = PotentiometerView.this.angleOf(event.getX(0), event.getY(0));
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_UP:
                        // Only the final report on release carries notify=true; each move step
                        // reports with false.
                        PotentiometerView.this.notifyListener(PotentiometerView.this.angle, true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Only the sign of delta is used, so each move event turns the knob by
                        // exactly 3 degrees, however far the finger moved.
                        float delta = theta - PotentiometerView.this.lastAngle;
                        PotentiometerView.this.lastAngle = theta;
                        // Step the knob by 3 degrees in the direction of the drag
                        // (a delta past ±180 crossed the 0/360 line: it goes the short way round).
                        int direction = (delta > 0.0f) == (Math.abs(delta) <= 180.0f) ? 1 : -1;
                        // From 135 a further +3 gives 138 > 136 and is refused, so steps starting
                        // at 0 stop at ±135.
                        if (direction * 3 + PotentiometerView.this.angle <= 136.0f && direction * 3 + PotentiometerView.this.angle >= -136.0f) {
                            PotentiometerView.this.angle = PotentiometerView.this.angle + direction * 3;
                            PotentiometerView.this.invalidate();
                            PotentiometerView.this.notifyListener(PotentiometerView.this.angle, false);
                            break;
                        }
                        break;
                    // ACTION_DOWN and ACTION_POINTER_DOWN: reset the reference angle for the next move.
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        PotentiometerView.this.lastAngle = theta;
                        break;
                }
                // Consuming every event keeps the rest of the gesture coming to this listener.
                return true;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotates about the view center before the image is drawn; the background is drawn before
        // onDraw, so it stays still.
        canvas.rotate(this.angle, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }

    @Override
    public void setEnabled(boolean enabled) {
        setImageResource(enabled ? R.drawable.jag_on : R.drawable.jag);
        super.setEnabled(enabled);
    }

    public void setPotentiometerListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        // Inverse of notifyListener's mapping: progress 999 gives 270 - 135 = 135 degrees; it
        // redraws but does not call the listener.
        this.angle = (progress / 3.7f) - 135.0f;
        invalidate();
    }
}
