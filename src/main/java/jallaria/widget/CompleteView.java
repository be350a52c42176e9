/*
 * Draws the finished-cleaning mark. Each frame of either animator calls invalidate, and onDraw
 * reads both animators' current values to size and fade two circles and then draws the check glyph
 * over them.
 */
package jallaria.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dravavel.browser.light.R;

/**
 * The "done" mark after cleaning: a check in a circle, with a ripple running out of it and a
 * pulse of the circle.
 */
public class CompleteView extends View {
    /**
     * Runs 0 to 1 over one second; onDraw turns it into a circle growing to twice the radius while
     * fading out.
     */
    public ValueAnimator rippleAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
    /**
     * Runs 0 to 1 and back to 0 in 600ms, so the circle swells and then returns to its rest size.
     */
    public ValueAnimator pulseAnimator = ValueAnimator.ofFloat(0f, 1f, 0f).setDuration(600);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ValueAnimator.AnimatorUpdateListener redraw = animation -> invalidate();
        rippleAnimator.addUpdateListener(redraw);
        pulseAnimator.addUpdateListener(redraw);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // A 300 by 600 view gives a centre of 150,300 and a radius of 150 / 3 = 50.
        float radius = Math.min(cx, cy) / 3f;
        float ripple = (float) rippleAnimator.getAnimatedValue();
        float pulse = (float) pulseAnimator.getAnimatedValue();
        int color = ContextCompat.getColor(getContext(), R.color.primary);
        paint.setColor(color);
        // With ripple at 0.5 the alpha is 127 and the ripple radius 75; at 1 it is fully
        // transparent.
        paint.setAlpha((int) (255 * (1 - ripple)));
        canvas.drawCircle(cx, cy, radius * (1 + ripple), paint);
        paint.setAlpha(255);
        // Alpha is reset to opaque here. A pulse of 1 gives at most 10% growth, so radius 50
        // becomes 55.
        canvas.drawCircle(cx, cy, radius * (1 + 0.1f * pulse), paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(radius);
        // Text size equals the radius, and the baseline moves down a third of the radius to bring
        // the glyph near the centre.
        canvas.drawText("\u2713", cx, cy + radius / 3f, paint);
    }
}
