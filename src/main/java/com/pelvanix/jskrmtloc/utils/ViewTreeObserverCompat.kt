/*
 * Offers a single entry point that passes removal of a global layout listener on to
 * ViewTreeObserver.
 */
package com.pelvanix.jskrmtloc.utils

import android.view.ViewTreeObserver

object ViewTreeObserverCompat {
    fun removeOnGlobalLayoutListener(observer: ViewTreeObserver, listener: ViewTreeObserver.OnGlobalLayoutListener?) {
        observer.removeOnGlobalLayoutListener(listener)
    }
}
