package com.app.yorubadictionary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.app.yorubadictionary.YorubaApplicationClass
import com.app.yorubadictionary.model.WordData
import com.translate.englishtoyorubadictionary.R

/**
 * The learn-words deck's cards: each shows a word and its meaning. With speaking on, a tap on a
 * card speaks its word through the app's TextToSpeech.
 */
class SwipableCardAdapter(private val words: List<WordData>) : BaseAdapter() {
    private var speak = false

    fun setSpeak(speak: Boolean) {
        this.speak = speak
    }

    override fun getCount(): Int = words.size

    override fun getItem(position: Int): WordData = words[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_swipe_card, parent, false)
        val word = words[position]
        view.findViewById<TextView>(R.id.card_word).text = word.word
        view.findViewById<TextView>(R.id.card_meaning).text = word.explanation
        view.setOnClickListener {
            if (speak) YorubaApplicationClass.getInstance().speak(word.word ?: return@setOnClickListener)
        }
        return view
    }
}
