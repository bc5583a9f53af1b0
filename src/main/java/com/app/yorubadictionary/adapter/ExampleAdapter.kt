/*
 * RecyclerView adapter for example sentence pairs. Each row is inflated from
 * item_example_detail_textview. onBindViewHolder fills the row with the english and translate
 * strings of the SentenceItem at that position, then passes the same item to the holder's bind.
 */
package com.app.yorubadictionary.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.yorubadictionary.model.SentenceItem
import com.translate.englishtoyorubadictionary.R

class ExampleAdapter(
    private val items: ArrayList<SentenceItem>,
    private val context: Context
) : RecyclerView.Adapter<ExampleAdapter.ExampleViewHolder>() {

    class ExampleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per holder and reused each time the row is recycled.
         */
        val englishText: TextView = itemView.findViewById(R.id.item_english_exm)
        val translateText: TextView = itemView.findViewById(R.id.item_translate_exm)
        fun bind(item: SentenceItem, context: Context, position: Int) {
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExampleViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.item_example_detail_textview, parent, false)
        return ExampleViewHolder(view)

    }


    override fun onBindViewHolder(holder: ExampleViewHolder, i: Int) {

        holder.englishText.text = items[i].english
        holder.translateText.text = items[i].translate
        Log.e("pos", "=>${items[i]}")
        holder.bind(items[i], context, i)

    }

    /**
     * The count is read live from the list that was passed in, so later changes to that list
     * appear only after the caller notifies the adapter.
     */
    override fun getItemCount(): Int = items.size

}
