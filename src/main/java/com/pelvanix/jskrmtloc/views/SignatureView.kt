package com.pelvanix.jskrmtloc.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.pelvanix.jskrmtloc.utils.ControlTimedPoints
import com.pelvanix.jskrmtloc.utils.TimedPoint

/**
 * A pad that draws what the finger traces as smooth curves, thinner where the finger moves fast,
 * and gives the drawing back as a bitmap on white.
 */
class SignatureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * A sliding window of at most four points; addPoint drops the oldest once four are held.
     */
    private val points = ArrayList<TimedPoint>()
    /**
     * Shared by every controlPoints call. Each result's point is read at once and not kept across
     * calls.
     */
    private val controlTimedPoints = ControlTimedPoints()
    private val paint = Paint().apply {
        isAntiAlias = true
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val density = resources.displayMetrics.density
    /**
     * Widths are in pixels: at density 2.0, strokes range from 4 to 10.
     */
    private val minWidth = 2 * density
    private val maxWidth = 5 * density
    /**
     * Smoothed speed, reset at the start of each stroke.
     */
    private var lastVelocity = 0f
    private var signBitmap: Bitmap? = null
    private var signCanvas: Canvas? = null

    /** True until something has been drawn, and again after clear(). */
    var isEmpty = true
        private set

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // createBitmap fails on a zero size, so an empty layout keeps the old bitmap.
        if (w <= 0 || h <= 0) return
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Strokes drawn so far are copied to the top-left of the new bitmap, cropped if the view
        // shrank.
        signBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        signBitmap = bitmap
        signCanvas = canvas
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // eventTime is in milliseconds, so velocity comes out in pixels per millisecond.
        val point = TimedPoint(event.x, event.y, event.eventTime)
        when (event.actionMasked) {
            // The first and the last point are taken twice, so the curve also reaches the ends.
            MotionEvent.ACTION_DOWN -> {
                // Keeps a scrolling parent from taking over the gesture mid-signature.
                parent?.requestDisallowInterceptTouchEvent(true)
                points.clear()
                lastVelocity = 0f
                addPoint(point)
                addPoint(point)
            }
            MotionEvent.ACTION_MOVE -> addPoint(point)
            MotionEvent.ACTION_UP -> {
                addPoint(point)
                addPoint(point)
                // Emptied so the next stroke does not join this one.
                points.clear()
            }
            else -> return false
        }
        invalidate()
        return true
    }

    /**
     * Once four points are known, the curve between the middle two is drawn through control
     * points that keep the stroke smooth at both ends, and the oldest point is dropped.
     */
    private fun addPoint(point: TimedPoint) {
        points.add(point)
        // Fewer than four points draws nothing yet.
        if (points.size < 4) return
        val c2 = controlPoints(points[0], points[1], points[2]).c2
        val c3 = controlPoints(points[1], points[2], points[3]).c1
        drawSegment(points[1], c2, c3, points[2])
        points.removeAt(0)
    }

    private fun controlPoints(s1: TimedPoint, s2: TimedPoint, s3: TimedPoint): ControlTimedPoints {
        val m1x = (s1.x + s2.x) / 2
        val m1y = (s1.y + s2.y) / 2
        val m2x = (s2.x + s3.x) / 2
        val m2y = (s2.y + s3.y) / 2
        val l1 = s1.distanceTo(s2)
        val l2 = s2.distanceTo(s3)
        // When all three points are equal, both lengths are 0; k is then 0 instead of 0/0.
        val k = if (l1 + l2 == 0f) 0f else l2 / (l1 + l2)
        // For s1=(0,0), s2=(10,0), s3=(10,10): m1=(5,0), m2=(10,5), k=0.5, cm=(7.5,2.5). The shift
        // is (2.5,-2.5), giving controls (7.5,-2.5) and (12.5,2.5).
        val cmx = m2x + (m1x - m2x) * k
        val cmy = m2y + (m1y - m2y) * k
        val tx = s2.x - cmx
        val ty = s2.y - cmy
        return controlTimedPoints.set(TimedPoint(m1x + tx, m1y + ty), TimedPoint(m2x + tx, m2y + ty))
    }

    private fun drawSegment(start: TimedPoint, c1: TimedPoint, c2: TimedPoint, end: TimedPoint) {
        // Before the first layout there is no canvas, and the segment is lost.
        val canvas = signCanvas ?: return
        // Smoothed speed: a fast stroke is drawn thinner, down to minWidth.
        lastVelocity = 0.7f * end.velocityFrom(start) + 0.3f * lastVelocity
        // At 0 px/ms the width is maxWidth. At 1 px/ms it is half of it, and at 3 px/ms it falls
        // to a quarter, which is raised to minWidth.
        paint.strokeWidth = (maxWidth / (lastVelocity + 1)).coerceIn(minWidth, maxWidth)
        val path = Path().apply {
            moveTo(start.x, start.y)
            cubicTo(c1.x, c1.y, c2.x, c2.y, end.x, end.y)
        }
        canvas.drawPath(path, paint)
        // Only a segment actually drawn clears isEmpty, so touches made before layout leave it
        // true.
        isEmpty = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        signBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    fun clear() {
        // Erased to transparent; getSignatureBitmap puts white underneath.
        signBitmap?.eraseColor(Color.TRANSPARENT)
        points.clear()
        isEmpty = true
        invalidate()
    }

    /**
     * The signature drawn on white, the size of the view.
     */
    fun getSignatureBitmap(): Bitmap {
        // At least 1x1, because createBitmap fails on zero width or height before layout.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        signBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        return bitmap
    }
}
