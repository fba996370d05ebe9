/*
 * Draws a row of short horizontal dashes under a horizontally paging RecyclerView, one dash per
 * adapter item, with the current page highlighted. getItemOffsets reserves a strip of
 * mIndicatorHeight below each item, and onDrawOver centres the row in that strip. It first paints
 * every dash in the inactive colour. It then reads the first visible item and how far it has
 * scrolled off, and drawHighlights paints the active colour over it, split between that dash and
 * the next during a swipe. Both drawing steps share one Paint and set its colour before drawing.
 */
package com.pelvanix.jskrmtloc.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvanix.jskrmtloc.R

import kotlin.math.max

class LinePagerIndicatorDecoration
    (context: Context) : RecyclerView.ItemDecoration() {
    // Colour of the highlighted dash.
    private val colorActive: Int = ContextCompat.getColor(context, R.color.colorPrimaryDark)

    private val colorInactive: Int = ContextCompat.getColor(context, R.color.colorAccent)

    // Height of the strip reserved under the items in pixels; the indicator line runs through its
    // middle.
    private val mIndicatorHeight = (DP * 10).toInt()

    private val mIndicatorStrokeWidth = DP * 2

    private val mIndicatorItemLength = DP * 16

    private val mIndicatorItemPadding = DP * 4

    private val mInterpolator: Interpolator = AccelerateDecelerateInterpolator()

    // Stroke style with round caps, so each drawLine call renders a rounded dash
    // mIndicatorStrokeWidth thick.
    private val mPaint: Paint =
        Paint().apply {
            strokeCap = Paint.Cap.ROUND
            strokeWidth = mIndicatorStrokeWidth
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Requires an adapter and a LinearLayoutManager; without them the !! and the cast below
        // throw.
        val itemCount = parent.adapter!!.itemCount

        // center horizontally, calculate width and subtract half from center
        val totalLength = mIndicatorItemLength * itemCount
        val paddingBetweenItems = max(0, itemCount - 1) * mIndicatorItemPadding
        val indicatorTotalWidth = totalLength + paddingBetweenItems

        // Example with DP 2 and 3 items: dashes 32 px, gaps 8 px, total width 96 + 16 = 112, so in
        // a 400 px wide parent the row starts at x 144.
        val indicatorStartX = (parent.width-indicatorTotalWidth)/2F
        // center vertically in the allotted space
        val indicatorPosY = parent.height - mIndicatorHeight / 2f

        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount)

        // find active page (which should be highlighted)
        val layoutManager = parent.layoutManager as LinearLayoutManager
        // With no visible item this is NO_POSITION, and only the inactive dashes stay drawn.
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        // find offset of active page (if the user is scrolling)
        val activeChild = layoutManager.findViewByPosition(activePosition)
        // A swiped page sits between -width and 0, so -left / width runs from 0 to 1; for example,
        // left -150 and width 300 give 0.5, which the accelerate-decelerate curve maps to 0.5.
        val left = activeChild!!.left
        val width = activeChild.width

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        val progress = mInterpolator.getInterpolation(left * -1 / width.toFloat())
        // Drawn after the inactive pass so the active colour lands on top of it.
        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, progress, itemCount)
    }

    // Each dash starts itemWidth after the previous one, which is one dash length plus one gap.
    private fun drawInactiveIndicators(c: Canvas, indicatorStartX: Float, indicatorPosY: Float, itemCount: Int) {
        mPaint.color = colorInactive

        // width of item indicator including padding
        val itemWidth = mIndicatorItemLength + mIndicatorItemPadding

        var start = indicatorStartX
        for (i in 0 until itemCount) {
            // draw the line for every item
            c.drawLine(start, indicatorPosY, start + mIndicatorItemLength, indicatorPosY, mPaint)
            start += itemWidth
        }
    }

    // With progress 0.5 and 32 px dashes, the last 16 px of the active dash and the first 16 px of
    // the next dash are highlighted, so the total highlighted length stays one dash.
    private fun drawHighlights(c: Canvas, indicatorStartX: Float, indicatorPosY: Float, highlightPosition: Int, progress: Float, itemCount: Int) {
        mPaint.color = colorActive

        // width of item indicator including padding
        val itemWidth = mIndicatorItemLength + mIndicatorItemPadding
        if (progress == 0f) {
            // no swipe, draw a normal indicator
            val highlightStart = indicatorStartX + itemWidth * highlightPosition
            c.drawLine(highlightStart, indicatorPosY, highlightStart + mIndicatorItemLength, indicatorPosY, mPaint)
        } else {
            var highlightStart = indicatorStartX + itemWidth * highlightPosition
            // calculate partial highlight
            val partialLength = mIndicatorItemLength * progress

            // draw the cut off highlight
            c.drawLine(highlightStart + partialLength, indicatorPosY, highlightStart + mIndicatorItemLength, indicatorPosY, mPaint)

            // draw the highlight overlapping to the next item as well
            if (highlightPosition < itemCount - 1) {
                // Skipped on the last item, since no dash follows it.
                highlightStart += itemWidth
                c.drawLine(highlightStart, indicatorPosY, highlightStart + partialLength, indicatorPosY, mPaint)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The bottom inset applies to every item view, giving the decoration room below the
        // content to draw in.
        outRect.bottom = mIndicatorHeight
    }

    companion object {
        /**
         * Uses the system display density rather than the context's, read once when the class
         * loads.
         */
        private val DP: Float = Resources.getSystem().displayMetrics.density
    }
}
