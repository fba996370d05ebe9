/*
 * Lists key/value pairs, one row per KeyValueModel, showing the key and value as text. Taps are
 * reported back through onItemClick.
 */
package com.pelvanix.jskrmtloc.ui.shared.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvanix.jskrmtloc.data.models.KeyValueModel
import com.pelvanix.jskrmtloc.databinding.ItemKeyValueBinding

class KeyValueAdapter(
    val list: List<KeyValueModel>,
    val onItemClick: (String, position: Int) -> Unit
) : RecyclerView.Adapter<KeyValueAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Inflates with the parent's context, so the constructor needs no Context.
        val binding = ItemKeyValueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size

    inner class Holder(private val binding: ItemKeyValueBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: KeyValueModel) {
            binding.tvKey.text = item.key
            binding.tvValue.text = item.value

            binding.root.setOnClickListener {
                // Every row gets a listener, but only rows marked isClickable report their key and
                // current layout position to onItemClick; taps on other rows do nothing.
                if (item.isClickable) {
                    onItemClick(item.key, layoutPosition)
                    Log.d("KeyValueAdapter", "bind: ${item.key}")
                }
            }
        }
    }
}
