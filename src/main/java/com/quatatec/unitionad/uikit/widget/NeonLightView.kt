/*
 * Draws a rounded-rectangle outline stroked with a multicolour sweep gradient that spins around
 * the view's centre. onSizeChanged builds the gradient, the stroke rectangle and a repeating
 * animator; each frame stores an angle and invalidates, and onDraw rotates the gradient by that
 * angle before drawing.
 */
package com.quatatec.unitionad.uikit.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.quatatec.unitionadbase.utils.DeviceUtils

class NeonLightView : View {

    /**
     * shader and rectF are set only in onSizeChanged, so onDraw depends on a size change having
     * happened first.
     */
    lateinit var shader: SweepGradient
    var centerX: Float = 0.toFloat()
    var centerY: Float = 0.toFloat()
    val radius = DeviceUtils.dp2px(8F)
    val paintWidth = DeviceUtils.dp2px(8F)
    val mMatrix = Matrix()
    private var degrees: Float = 0.toFloat()
    private val mPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = paintWidth
    }
    lateinit var rectF: RectF
    private var animator: ValueAnimator? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mMatrix.reset()
        mMatrix.setRotate(degrees, centerX, centerY)
        // Rotating the shader rather than the canvas keeps the rectangle still while the colours
        // move around it.
        shader.setLocalMatrix(mMatrix)
        canvas.drawRoundRect(rectF, radius, radius, mPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        centerX = (w / 2).toFloat()
        centerY = (h / 2).toFloat()

        val colors = intArrayOf(Color.parseColor("#FFBA00"), Color.parseColor("#38FF00"), Color.parseColor("#00D6FF"), Color.parseColor("#0055FF"), Color.parseColor("#9100FF"), Color.parseColor("#FF1DB4"), Color.parseColor("#FF0000"), Color.parseColor("#E86F17"))
        // The colour and position arrays must be the same length (eight each), with positions
        // rising.
        shader = SweepGradient(centerX, centerY, colors, floatArrayOf(0.12f, 0.24f, 0.36f, 0.48f, 0.6f, 0.72f, 0.8f, 0.96f))
        mPaint.shader = shader

        // With an 8dp stroke the inset is 4dp - 2dp = 2dp, so the stroke spans -2dp to 6dp and its
        // outer 2dp lies outside the view bounds.
        val adjustSize = mPaint.strokeWidth / 2 - DeviceUtils.dp2px(2F)
        rectF = RectF(adjustSize, adjustSize, w - adjustSize, h - adjustSize)

        // One full turn every 600 ms, repeating while attached; every frame triggers a redraw. A new
        // size replaces the running turn.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                degrees = it.animatedValue as Float
                invalidate()
            }
        }
        animator?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Before the first size change animator is null and nothing starts; on re-attach the turn
        // restarts from 0 degrees.
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the per-frame invalidate calls once the view leaves the window.
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
