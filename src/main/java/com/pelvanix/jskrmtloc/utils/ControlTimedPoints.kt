/*
 * Holds two TimedPoint values, c1 and c2, filled together by set, which returns this for chaining;
 * reading either before set throws.
 */
package com.pelvanix.jskrmtloc.utils

class ControlTimedPoints {
    //Point1
    lateinit var c1: TimedPoint

    //Point2
    lateinit var c2: TimedPoint

    operator fun set(c1: TimedPoint, c2: TimedPoint) : ControlTimedPoints {
        this.c1 = c1
        this.c2 = c2
        return this
    }
}
