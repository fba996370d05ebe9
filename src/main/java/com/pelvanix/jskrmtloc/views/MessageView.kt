package com.pelvanix.jskrmtloc.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelvanix.jskrmtloc.data.models.Message
import com.pelvanix.jskrmtloc.utils.LinePagerIndicatorDecoration

/**
 * Shows the server's messages one page each, title over text, swiped sideways, with a line
 * indicator under them.
 */
class MessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    init {
        // Horizontal pages; with the snap helper below, a swipe settles on exactly one message.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
        addItemDecoration(LinePagerIndicatorDecoration(context))
    }

    fun setList(list: List<Message>) {
        // Each call replaces the adapter, and with it the whole list.
        adapter = MessageAdapter(list)
    }

    private class MessageAdapter(val list: List<Message>) : Adapter<MessageAdapter.Holder>() {

        /**
         * The holder keeps both text views, so binding needs no view lookups.
         */
        class Holder(view: LinearLayout, val title: TextView, val message: TextView) : ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            /**
             * 8dp in pixels: at density 2.0 that is 16.
             */
            val padding = (8 * parent.resources.displayMetrics.density).toInt()
            val title = TextView(parent.context)
            TextViewCompat.setTextAppearance(title, android.R.style.TextAppearance_Medium)
            val message = TextView(parent.context)
            val page = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                // Full width so each page fills the view and snaps as a whole page.
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding, padding, padding)
                addView(title)
                addView(message)
            }
            return Holder(page, title, message)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.title.text = list[position].title
            holder.message.text = list[position].message
        }

        override fun getItemCount(): Int = list.size
    }
}
