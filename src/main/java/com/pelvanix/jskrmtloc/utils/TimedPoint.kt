package com.pelvanix.jskrmtloc.utils

import kotlin.math.sqrt

/**
 * A touch point of a signature stroke with the time it was recorded, so the speed between two
 * points can set the stroke width.
 */
class TimedPoint(val x: Float, val y: Float, val timestamp: Long = System.currentTimeMillis()) {

    /**
     * Straight-line distance: (0,0) to (3,4) is 5.
     */
    fun distanceTo(start: TimedPoint): Float {
        val dx = x - start.x
        val dy = y - start.y
        return sqrt(dx * dx + dy * dy)
    }

    /**
     * Pixels per millisecond from start to this point; points recorded in the same millisecond
     * count as one millisecond apart.
     */
    fun velocityFrom(start: TimedPoint): Float =
        distanceTo(start) / (timestamp - start.timestamp).coerceAtLeast(1)
}
