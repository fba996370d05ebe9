/*
 * Shows complaint rows in a RecyclerView. Each row has its number, a two-column grid of key/value
 * details drawn by KeyValueAdapter, an option button, a background color and an optional first
 * picture. The caller's onOptionClick receives the row position, the clicked view and the
 * complaint, from both the option button and a detail keyed "Attached Image". listFilterComplains
 * holds the rows that are counted; it starts as the same object as list, and the filter replaces
 * it with its results.
 */
package com.pelvanix.jskrmtloc.ui.shared.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelvanix.jskrmtloc.R
import com.pelvanix.jskrmtloc.data.models.ComplaintDetails
import com.pelvanix.jskrmtloc.data.models.ImageModel
import com.pelvanix.jskrmtloc.data.models.PopUpMenuItem
import com.pelvanix.jskrmtloc.databinding.ItemComplaintViewBinding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class ComplaintAdapter(
    val userRole: String,
    val list: MutableList<ComplaintDetails>,
    val actionList: List<PopUpMenuItem>,
    val context: Context,
    val onOptionClick: (imagePosition: Int, view: View, values: ComplaintDetails) -> Unit,
) : RecyclerView.Adapter<ComplaintAdapter.Holder>() {

    companion object {
        // Constants
        private const val TAG = "ComplaintAdapter"
    }

    var listFilterComplains = ArrayList<ComplaintDetails>()

    init {
        // The cast does not copy, so until a search replaces it this is list itself and setList's
        // changes show in both; list must be an ArrayList at runtime or the cast throws
        // ClassCastException.
        listFilterComplains = list as ArrayList<ComplaintDetails>
    }

    /**
     * Clears and refills the existing list object rather than swapping it, so listFilterComplains
     * still sees the new data while it aliases list.
     */
    fun setList(list: List<ComplaintDetails>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The row count comes from the filtered list, not from list.
     */
    override fun getItemCount(): Int = listFilterComplains.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding =
            ItemComplaintViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return Holder(binding)
    }

    inner class Holder(private val binding: ItemComplaintViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ComplaintDetails) {
            Log.d(TAG, "bind: ${item.reqCompNo}")

            binding.tvComplaintNo.text = item.reqCompNo ?: ""

            // The option button is hidden when no actions are supplied.
            if (actionList.isEmpty()) {
                binding.btnOption.visibility = View.GONE
            } else {
                binding.btnOption.visibility = View.VISIBLE
            }

            // Set up RecyclerView for job details
            val gridLayoutManager =
                GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)

            // Configure span size for long values
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // A detail whose value has five or more space-separated parts fills both columns.
                // For example, "Pipe burst near main gate" splits into 5 parts and gets span 2,
                // while "Water leak" gets span 1; an empty value splits into one part.
                override fun getSpanSize(position: Int): Int {
                    val maxWordsPerRow = 5
                    val value = item.keyValueList[position].value
                    val wordCount = value.split(" ").size
                    return if (wordCount >= maxWordsPerRow) 2 else 1
                }
            }

            val adapter = KeyValueAdapter(item.keyValueList) { key, _ ->
                Log.d(TAG, "bind: $key")
                // Only the detail keyed exactly "Attached Image" reaches onOptionClick, passing
                // rvDetails as the view instead of the option button.
                if (key == "Attached Image") {
                    onOptionClick(layoutPosition, binding.rvDetails, item)
                }
            }

            with(binding.rvDetails) {
                this.adapter = adapter
                layoutManager = gridLayoutManager
            }

            // Set menu item click listener
            binding.btnOption.setOnClickListener {
                // layoutPosition is read when the click happens, so it reflects the row's place at
                // that moment.
                onOptionClick(layoutPosition, it, item)
            }

            // Set background color based on department code
            if (userRole == "JAMADOBA USER") {
                // Department colors apply only to the role "JAMADOBA USER"; deptCode values other
                // than 441, 553 and 559, and every other role, get light_gray.
                when (item.deptCode) {
                    "441" -> binding.complainView.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.civil
                        )
                    )

                    "553" -> binding.complainView.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.electrical
                        )
                    )

                    "559" -> binding.complainView.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.water
                        )
                    )

                    else -> binding.complainView.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.light_gray
                        )
                    )
                }
            } else {
                binding.complainView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.light_gray
                    )
                )
            }

            // Set image
            if (item.picPath.isNullOrEmpty()) {
                binding.imageComplain.visibility = View.GONE
            } else {
                // Hidden until the load succeeds, so a recycled row never shows an earlier picture.
                binding.imageComplain.visibility = View.GONE
                // picPath holds JSON that Gson parses into ImageModel, which is used as a
                // collection; only its first entry is loaded with Picasso.
                val images = Gson().fromJson(item.picPath, ImageModel::class.java)
                if (!images.isEmpty()) {
                    Picasso.get().load(images.first()).into(binding.imageComplain,
                        object : Callback {
                            override fun onSuccess() {
                                binding.imageComplain.visibility = View.VISIBLE
                            }

                            // On a load error the picture simply stays hidden.
                            override fun onError(e: Exception?) {

                            }
                        })
                }
            }
        }
    }

    // Custom filter for search functionality
    private val customFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // An empty or null search points listFilterComplains back at list, restoring every
            // row.
            if (constraint.isNullOrEmpty()) {
                listFilterComplains = list as ArrayList<ComplaintDetails>
            } else {
                val filterList = ArrayList<ComplaintDetails>()

                // Filter list based on several complaint fields
                list.forEach { complaint ->
                    try {
                        val searchText = constraint.toString().lowercase()
                        // Checks run in order, and the first match adds the complaint once, so it
                        // never appears twice. Number, code and expected completion date match as
                        // prefixes; description and address match anywhere; all ignore case. For
                        // "12", number "1234" matches by prefix, while "5123" needs the text in a
                        // later field.
                        when {
                            // Match complaint number
                            complaint.reqCompNo!!.trim().startsWith(searchText, true) ->
                                filterList.add(complaint)

                            // Match job description
                            complaint.jobDesc!!.trim().contains(searchText, true) ->
                                filterList.add(complaint)

                            complaint.reqCompCd!!.trim().startsWith(searchText, true) ->
                                filterList.add(complaint)

                            // Match location
                            complaint.reqAddress!!.trim().contains(searchText, true) ->
                                filterList.add(complaint)

                            //Match date
                            complaint.reqExpCompDate!!.trim().startsWith(searchText, true) ->
                                filterList.add(complaint)
                        }
                    } catch (e: Exception) {
                        // A null field reached before any match throws at !!, and that complaint
                        // is left out of the results.
                        e.printStackTrace()
                    }
                }

                listFilterComplains = filterList
            }
            val filterResults = FilterResults().apply {
                values = listFilterComplains
            }
            // Logs the whole result set as JSON on each search.
            Log.d(TAG, "performFiltering: ${Gson().toJson(listFilterComplains)}")
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, filterResults: FilterResults?) {
            Log.d(TAG, "publishResults: ${filterResults?.values}")

            // The results replace listFilterComplains, which getItemCount reads.
            @Suppress("UNCHECKED_CAST")
            listFilterComplains = filterResults?.values as ArrayList<ComplaintDetails>
        }
    }
}
