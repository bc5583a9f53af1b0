/*
 * Shows dictionary words one per row. Tapping a row opens Spn_DetailActivity with that word passed
 * as the "selectedword" extra, and the detail screen reads the word from there.
 */
package com.app.yorubadictionary.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.yorubadictionary.model.WordData
import com.app.yorubadictionary.yoruba_act.Spn_DetailActivity
import com.translate.englishtoyorubadictionary.R

class WordListAdapter(
    val items: List<WordData>,
    val context: Context
) : RecyclerView.Adapter<WordListAdapter.WordViewHolder>() {


    class WordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.item_home_first)


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_first_recycler, parent, false)
        return WordViewHolder(view)

    }


    override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
        holder.titleView.text = items[position].word

        // The listener is replaced on every bind. It reads items[position] at click time, using
        // the position captured at that bind.
        holder.itemView.setOnClickListener {
            val detailed = Intent(context, Spn_DetailActivity::class.java)
            // A null word shows as empty text when bound, but here the !! throws a
            // NullPointerException when that row is tapped.
            detailed.putExtra("selectedword", items[position].word!!)
            context.startActivity(detailed)
        }

    }

    override fun getItemCount(): Int = items.size

}
