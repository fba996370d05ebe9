/*
 * Shows each ComplaintCount as a grid card with its count and status text, and hands taps to an
 * optional listener. onCreateViewHolder inflates a card, and onBindViewHolder fills it from the
 * list entry at that position.
 */
package com.pelvanix.jskrmtloc.ui.dashboard.fragments.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvanix.jskrmtloc.data.models.ComplaintCount
import com.pelvanix.jskrmtloc.databinding.ItemDashboardBinding

class HomeAdapter(
    val list: List<ComplaintCount>,
    val onItemClick: OnItemClick?
) : RecyclerView.Adapter<HomeAdapter.HomeHolder>() {

    interface OnItemClick {
        fun onClick(position: Int, view: View, complaintCount: ComplaintCount)
    }

    inner class HomeHolder(private val binding: ItemDashboardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(complaintCount: ComplaintCount) {

            binding.apply {

                tvCount.text = complaintCount.count.toString()
                tvTitle.text = complaintCount.statusDesc

                root.setOnClickListener {
                    // A tap reports the holder's current layout position, the tapped root view and
                    // the bound item. When onItemClick is null, taps do nothing.
                    onItemClick?.onClick(layoutPosition, it, complaintCount)

                }
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeHolder {
        return HomeHolder(
            ItemDashboardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: HomeHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
