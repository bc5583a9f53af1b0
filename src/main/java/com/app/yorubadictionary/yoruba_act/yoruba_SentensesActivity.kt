/*
 * Runs a sentence list screen whose RecyclerView gets a new ExampleAdapter each time the search
 * box changes, a suggestion is tapped or the random button is pressed. The text watcher drives
 * most of it: empty text hides the clear icon and reloads random sentences, other text shows the
 * icon and runs a contains search. Every load path reaches dbHelper through the application cast,
 * then resets the layout manager, fixed size and adapter.
 */
package com.app.yorubadictionary.yoruba_act

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.yorubadictionary.R.id
import com.app.yorubadictionary.YorubaApplicationClass
import com.app.yorubadictionary.adapter.ExampleAdapter
import com.app.yorubadictionary.adapter.SuggestionAdapter
import com.app.yorubadictionary.yoruba_utils.ToastUtils
import com.translate.englishtoyorubadictionary.R
import java.util.Locale

/**
 * Lists sentences from dbHelper: random ones when the search box is empty, otherwise sentences
 * containing the typed text or starting with a chosen suggestion.
 */
class yoruba_SentensesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_sentense)
        val searchSentence = findViewById<EditText>(id.searchSentenceEdt)
        // onTextChanged fires on every edit, so each keystroke runs a database query and replaces
        // the adapter.
        searchSentence.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null s falls to the else branch, where s.toString() yields the text "null" for
                // the search.
                if (s != null && s.length == 0) {
                    findViewById<ImageView>(id.clear_edt).visibility = View.GONE
                    loadAllSentences()
                } else {
                    findViewById<ImageView>(id.clear_edt).visibility = View.VISIBLE
                    searchSentences(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        findViewById<ImageView>(id.clear_edt).setOnClickListener {
            // Clearing the text fires onTextChanged with length 0, which hides this icon and
            // reloads random sentences.
            searchSentence.text.clear()
        }

        // Fills the list before any typing, since the watcher only reacts to later changes.
        loadAllSentences()
        setupBackButton()
        setupSuggestions()
        // Queries dbHelper again and replaces the list, independent of the search box text.
        findViewById<ImageView>(id.random_img).setOnClickListener {
            loadAllSentences()
            ToastUtils.show(this, it, "Load Random Sentence Successfully !")
        }
    }

    fun setupBackButton() {
        val backBtn = findViewById<RelativeLayout>(id.back_image)
        backBtn.setOnClickListener {
            super.onBackPressed()
        }
    }

    private fun setupSuggestions() {
        // Fixed suggestion words; each is lowercased before querying, so "WHO" is searched as
        // "who".
        val suggestions = arrayListOf(
            "How", "Which", "Can", "What", "I", "WHO", "Happy", "It", "Wh", "This"
        )

        // The position argument is ignored; only the tapped word matters.
        val adapter = SuggestionAdapter(suggestions, this) { suggestion, position ->
            filterSentencesByWord(suggestion.lowercase(Locale.getDefault()))
        }

        // The ?. skips the adapter if the layout has no horizontal_suggestion view.
        findViewById<RecyclerView>(id.horizontal_suggestion)?.adapter = adapter
    }

    fun loadAllSentences() {
        val yorubaAppClass: YorubaApplicationClass = getYorubaApplication(this)
        // The !! throws if dbHelper or the returned list is null.
        val sentences = yorubaAppClass.dbHelper?.getRandomSentences()!!

        findViewById<RecyclerView>(id.sentenceRv)?.layoutManager =
            LinearLayoutManager(getYorubaApplication(this))
        findViewById<RecyclerView>(id.sentenceRv)?.setHasFixedSize(true)
        findViewById<RecyclerView>(id.sentenceRv)?.adapter =
            ExampleAdapter(sentences, this)
    }


    fun filterSentencesByWord(word: String) {
        val yorubaAppClass: YorubaApplicationClass = getYorubaApplication(this)
        // Prefix search with the lowercased suggestion, for example "how" after tapping "How"; the
        // !! throws on a null dbHelper or result.
        val filteredSentences = yorubaAppClass.dbHelper?.searchSentencesByPrefix(word)!!
        findViewById<RecyclerView>(id.sentenceRv)?.layoutManager =
            LinearLayoutManager(getYorubaApplication(this))
        findViewById<RecyclerView>(id.sentenceRv)?.setHasFixedSize(true)
        findViewById<RecyclerView>(id.sentenceRv)?.adapter = ExampleAdapter(filteredSentences, this)
    }

    /**
     * Same list setup as loadAllSentences, filled with sentences containing text.
     */
    fun searchSentences(text: String) {
        val yorubaAppClass: YorubaApplicationClass = getYorubaApplication(this)
        // Passes the text exactly as typed, without the lowercasing the suggestion path applies.
        val sentences = yorubaAppClass.dbHelper?.searchSentencesContaining(text)!!


        findViewById<RecyclerView>(id.sentenceRv)?.layoutManager =
            LinearLayoutManager(getYorubaApplication(this))
        findViewById<RecyclerView>(id.sentenceRv)?.setHasFixedSize(true)
        findViewById<RecyclerView>(id.sentenceRv)?.adapter = ExampleAdapter(sentences, this)
    }

    /**
     * Throws ClassCastException if the application object is not a YorubaApplicationClass.
     */
    fun getYorubaApplication(context: Context): YorubaApplicationClass {
        return context.applicationContext as YorubaApplicationClass
    }
}
