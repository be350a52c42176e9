/*
 * Draws a ring spinner sized to the smaller side of the view. When indeterminate is set, the
 * spinner is a full circle; otherwise it is an arc that the animator moves. init sets up the
 * stroke paint and a one-second, endlessly repeating animator whose updates shift the arc and
 * request a redraw. onMeasure computes the square bounds used by onDraw.
 */
package com.dornelia.proxy.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

class LVCircularRing : View {

    private lateinit var paint: Paint
    private lateinit var paintPro: Paint
    var indeterminate = false
    private var strokeWidth = 0
    private var size = 0f
    private var padding = 0f
    private var startAngle = 0f
    private var endAngle = 0f
    var rectF = RectF()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        init()
    }

    private fun init() {
        // The stroke is 4 dp rounded to whole pixels, so at density 2.0 it is 8 px. The padding
        // below is then 8 / 2 + 2 = 6 px, which keeps the stroke inside the view.
        strokeWidth = (4 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        padding = strokeWidth / 2f + 2
        paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.color = Color.WHITE
        paint.strokeWidth = strokeWidth.toFloat()
        paintPro = Paint()
        paintPro.isAntiAlias = true
        paintPro.style = Paint.Style.STROKE
        paintPro.color = Color.argb(100, 255, 255, 255)
        paintPro.strokeWidth = strokeWidth.toFloat()
        valueAnimator.duration = 1000
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.repeatMode = ValueAnimator.RESTART
        // Each frame maps the 0–1 value to a start angle of 0–500 degrees with a 200-degree sweep.
        // At 0.5, the arc spans 250 to 450.
        valueAnimator.addUpdateListener {
            // 设置开始角度
            startAngle = 500 * it.animatedValue as Float
            // 设置扫过的角度
            endAngle = startAngle + 200
            postInvalidate()
        }
    }

    /**
     * This is ready before init() runs, because property initializers run before a secondary
     * constructor's body.
     */
    var valueAnimator = ValueAnimator.ofFloat(0f, 1f)

    fun setBarColor(barColor: Int) {
        paint.color = barColor
        postInvalidate()
    }

    /**
     * It stops the animator and redraws, so a change to indeterminate made just before the call is
     * shown.
     */
    fun stopAnimation() {
        valueAnimator.cancel()
        valueAnimator.end()
        postInvalidate()
    }

    /**
     * View 被移除时，取消动画执行
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        valueAnimator.cancel()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (indeterminate) {
            canvas?.drawCircle(size / 2, size / 2, size / 2 - padding, paint)
        } else {
            // Subtracting 90 puts angle 0 at the top. The sweep is 0 until the animator has
            // updated.
            canvas?.drawArc(rectF, startAngle - 90, endAngle - startAngle, false, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Using the smaller side keeps the ring round. For example, at 300×200 px with 6 px
        // padding, the bounds are 6..194.
        size =
            (if (measuredWidth > measuredHeight) measuredHeight else measuredWidth).toFloat()
        rectF = RectF(padding, padding, size - padding, size - padding)
    }
}
