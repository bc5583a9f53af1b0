/*
 * Horizontal list of suggestion strings. Each row shows its string in upper case. A tap on the
 * title calls clickListener with the original string and its position. A tap elsewhere on the row
 * shows a toast with that position.
 */
package com.app.yorubadictionary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.translate.englishtoyorubadictionary.R

class SuggestionAdapter(
    private val items: List<String>,
    private val context: Context,
    private val clickListener: (String, Int) -> Unit
) : RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>() {

    class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleText: TextView = itemView.findViewById(R.id.title_name)
        fun bind(name: String, context: Context, position: Int, clickListener: (String, Int) -> Unit) {
            // Only the displayed text is upper-cased, using the default locale. For example, "ile"
            // is shown as "ILE", but the listener still receives "ile".
            titleText.text = name.toUpperCase()
            // The position is captured when the row is bound, so the listener gets the index the
            // row held at that bind.
            titleText.setOnClickListener { clickListener(name, position) }
            // The title consumes its own clicks, so this toast only appears for taps on other
            // parts of the row.
            itemView.setOnClickListener {
                Toast.makeText(context, position.toString() + " ", Toast.LENGTH_LONG).show()
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_horizontal_suggestion, parent, false)
        return SuggestionViewHolder(view)

    }


    override fun onBindViewHolder(holder: SuggestionViewHolder, i: Int) {

        holder.bind(items[i], context, i, clickListener)

    }

    override fun getItemCount(): Int = items.size

}
