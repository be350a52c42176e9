// Stand-in for MagicIndicator's LinePagerIndicator (see MagicIndicator.java): a rounded line of the first colour
// along the bottom of the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private int mode;
    private float lineHeight;
    private float roundRadius;
    private Interpolator startInterpolator;
    private Interpolator endInterpolator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View selectedTitle;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public int getMode() { return mode; }

    /**
     * The mode is stored but never read, so the line always spans the whole title, as the
     * library's match-edge mode does.
     */
    public void setMode(int mode) { this.mode = mode; }

    public float getLineHeight() { return lineHeight; }

    public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; }

    public float getRoundRadius() { return roundRadius; }

    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; }

    public Interpolator getStartInterpolator() { return startInterpolator; }

    /**
     * Neither interpolator is read, so the line jumps to the new title rather than sliding as the
     * library animates it.
     */
    public void setStartInterpolator(Interpolator interpolator) { this.startInterpolator = interpolator; }

    public Interpolator getEndInterpolator() { return endInterpolator; }

    public void setEndInterpolator(Interpolator interpolator) { this.endInterpolator = interpolator; }

    public void setColors(Integer... colors) {
        if (colors.length > 0) paint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void onPageSelected(View selectedTitle) {
        this.selectedTitle = selectedTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selectedTitle == null) return;
        float bottom = getHeight();
        canvas.drawRoundRect(new RectF(selectedTitle.getLeft(), bottom - lineHeight, selectedTitle.getRight(), bottom),
                roundRadius, roundRadius, paint);
    }
}
