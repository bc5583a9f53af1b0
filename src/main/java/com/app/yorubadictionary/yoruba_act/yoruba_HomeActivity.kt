/*
 * Runs the dictionary's home screen: it shows one random English word and one random Yoruba word
 * from the application's database helper, a random quote loaded from the assets, and a search box
 * whose text filters words into a sliding list. Tiles on the screen open the other screens, and
 * most of them also ask the ads helper to show an interstitial. onCreate must build the ads, share
 * and text-to-speech helpers before the views and the exit dialog are set up, because listeners
 * and dialog setup use them. The Yoruba word is kept in currentWord so that later clicks read
 * whatever showYorubaWord picked last.
 */
package com.app.yorubadictionary.yoruba_act

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.yorubadictionary.R as AppR
import com.app.yorubadictionary.YorubaApplicationClass
import com.app.yorubadictionary.adapter.WordListAdapter
import com.app.yorubadictionary.customads.AdsLogger
import com.app.yorubadictionary.customads.adsmethod.CustomAdsClass
import com.app.yorubadictionary.model.FavoriteState
import com.app.yorubadictionary.model.QuotesBundle
import com.app.yorubadictionary.model.WordData
import com.app.yorubadictionary.view.CustomSquareLayout
import com.app.yorubadictionary.yoruba_utils.ActivityHelper
import com.app.yorubadictionary.yoruba_utils.AllInOneAdsUtils
import com.app.yorubadictionary.yoruba_utils.AnimationHelper
import com.app.yorubadictionary.yoruba_utils.ShareUtils
import com.app.yorubadictionary.yoruba_utils.ToastUtils
import com.google.gson.Gson
import com.translate.englishtoyorubadictionary.R

import java.util.Locale
import java.util.Random

class yoruba_HomeActivity : AppCompatActivity(), TextToSpeech.OnInitListener {

    /**
     * Created in onCreate with this activity as its init listener; speak and onDestroy use it, and
     * onInit sets its language once the engine is ready.
     */
    private var textToSpeech: TextToSpeech? = null


    lateinit var adsUtils: AllInOneAdsUtils
    var shareUtils: ShareUtils? = null
        private set
    private lateinit var appHelper: ActivityHelper
    private val databaseContextTag = "DatabaseContext"
    /**
     * Built once by setupExitDialog and reused on each back press, so it must be set up before
     * showExitDialog runs.
     */
    lateinit var dialog: Dialog
    /**
     * Written only by showYorubaWord; the Yoruba tile and speak listeners read it when they are
     * clicked, not when they are attached.
     */
    var currentWord: WordData? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // adsUtils must exist before setupExitDialog, which loads a native ad into the dialog.
        adsUtils = AllInOneAdsUtils(this)
        shareUtils = ShareUtils(this)
        // The engine starts asynchronously and reports back through onInit on this activity.
        textToSpeech = TextToSpeech(this, this)
        appHelper = ActivityHelper(this)
        setupViews()
        CustomAdsClass.checkVersionCode(this)
        adsUtils.loadBanner(findViewById<FrameLayout>(AppR.id.fbadsMaiUp))
        adsUtils.loadInterstitial()
        adsUtils.loadOpenAd()
        adsUtils.loadNativeAd(findViewById<FrameLayout>(AppR.id.fbadsMaiMainAd))
        setupExitDialog()
    }

    override fun onBackPressed() {
        val searchEdt = findViewById<EditText>(AppR.id.searchEdt)
        // Back presses are handled in order: a non-empty search box is cleared first, and that
        // clear drives the TextWatcher to hide the result list.
        if (searchEdt.text.length > 0) {
            searchEdt.text.clear()
            return
        }
        // With a back stack of exactly one entry this goes to the exit dialog rather than popping,
        // so the last entry is never removed here.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            showExitDialog()
        }
    }

    fun setupExitDialog() {
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window? = dialog.window
        // The transparent window background lets the dialog layout's own shape show without the
        // default frame.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_layout)
        dialog.findViewById<TextView>(R.id.dialog_no)?.setOnClickListener {
            dialog.dismiss()

        }
        dialog.findViewById<TextView>(R.id.dialog_yes)?.setOnClickListener {
            // Closes this activity and every activity below it in the same task.
            finishAffinity()
        }
        dialog.findViewById<TextView>(R.id.dialog_feedback)?.setOnClickListener {
            shareUtils?.rateApp()
        }
        // The native ad loads into the dialog's container when the dialog is built, before the
        // dialog is first shown.
        adsUtils.loadNativeAd(dialog.findViewById<ViewGroup>(R.id.exitadcontainer))
    }

    fun showExitDialog() {
        dialog.show()
    }


    fun setupViews() {
        // The random words and the quote are filled before the listeners are attached, so the
        // first clicks already find text to act on.
        refreshWords()
        LoadQuote()
        setupClickListeners()
        findViewById<EditText>(AppR.id.searchEdt)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Toggles the clear icon; when the text becomes empty it also drops focus and hides
            // the result list straight away.
            override fun onTextChanged(
                searchText: CharSequence?, start: Int, before: Int, count: Int
            ) {
                if (searchText!!.isNotEmpty()) {
                    findViewById<ImageView>(AppR.id.search_clear_img).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(AppR.id.search_clear_img).visibility = View.GONE
                    findViewById<EditText>(AppR.id.searchEdt).clearFocus()
                    findViewById<RecyclerView>(AppR.id.recyclerview).visibility = View.GONE
                }
            }

            // Runs after onTextChanged for the same edit, so each non-empty keystroke re-runs the
            // search.
            override fun afterTextChanged(view: Editable?) {
                Log.e("view", "=>$view")
                if (view!!.isNotEmpty()) {
                    showFilterResults(view.toString())
                    // The slide-up plays only when the list is hidden, which means only on the
                    // first character after an empty box, not on every keystroke.
                    if (findViewById<RecyclerView>(AppR.id.recyclerview).visibility == View.GONE) {
                        AnimationHelper.slideUp(
                            this@yoruba_HomeActivity,
                            findViewById<RecyclerView>(AppR.id.recyclerview),
                            findViewById<ScrollView>(AppR.id.container_animation)
                        )
                    }
                } else {
                    findViewById<EditText>(AppR.id.searchEdt).clearFocus()
                    AnimationHelper.slideDown(
                        this@yoruba_HomeActivity,
                        findViewById<RecyclerView>(AppR.id.recyclerview),
                        findViewById<ScrollView>(AppR.id.container_animation)
                    )
                    findViewById<RecyclerView>(AppR.id.recyclerview).visibility = View.GONE
                    hideKeyboard()
                }
            }

        })
    }


    /**
     * Builds a new layout manager and a new adapter on every call, so each keystroke swaps in a
     * fresh list rather than updating the old one.
     */
    fun showFilterResults(query: String) {
        val app = getapp(this)
        // The double-bang requires dbHelper and its search result to be non-null; a null either
        // way throws here.
        val wordList = app.dbHelper?.searchWords(query)!!

        findViewById<RecyclerView>(AppR.id.recyclerview)?.layoutManager =
            LinearLayoutManager(getapp(this))

        findViewById<RecyclerView>(AppR.id.recyclerview)?.setHasFixedSize(true)

        findViewById<RecyclerView>(AppR.id.recyclerview)?.adapter = WordListAdapter(wordList, this)
    }


    fun refreshWords() {

        showEnglishWord();
        showYorubaWord();
    }


    fun setupClickListeners() {

        // The two learn-word tiles open the same screen and differ only in the "selection" extra,
        // passed as the string "false" here and "true" for the English tile.
        findViewById<RelativeLayout>(AppR.id.sqare_hindi).setOnClickListener {
            startActivity(
                Intent(this, Spn_LearnWordsActivity::class.java)
                    .putExtra("selection", false.toString())
            )
            adsUtils.showInterstitial()

        }

        findViewById<RelativeLayout>(AppR.id.sqare_english).setOnClickListener {

            startActivity(
                Intent(this, Spn_LearnWordsActivity::class.java)
                    .putExtra("selection", true.toString())
            )

            AnimationHelper.vibrate(this)

            adsUtils.showInterstitial()

        }

        findViewById<ImageView>(AppR.id.search_clear_img).setOnClickListener {
            findViewById<EditText>(AppR.id.searchEdt).text.clear()
            hideKeyboard()
            AnimationHelper.vibrate(this)

        }

        findViewById<CustomSquareLayout>(AppR.id.online_square).setOnClickListener {
            startActivity(Intent(this, Spn_TransActivity::class.java))

            AnimationHelper.vibrate(this)

            adsUtils.showInterstitial()
        }

        findViewById<CustomSquareLayout>(AppR.id.sentense_square).setOnClickListener {
            startActivity(Intent(this, yoruba_SentensesActivity::class.java))

            adsUtils.showInterstitial()
        }

        findViewById<RelativeLayout>(AppR.id.english_random_rl).setOnClickListener {

            // The English word is read from its TextView at click time, so a refresh changes what
            // the detail screen receives.
            val detailIntent =
                Intent(this, Spn_DetailActivity::class.java).putExtra(
                    "selectedword",
                    findViewById<TextView>(AppR.id.english_word).text?.toString()!!
                )
            startActivity(detailIntent)
            adsUtils.showInterstitial()
        }

        findViewById<RelativeLayout>(AppR.id.hindi_random_word).setOnClickListener {

            var yorubaWord =
                currentWord?.explanation!!.split("\u0002")[0]
            AdsLogger.log(
                "hindi Click",
                "::$yorubaWord"
            )

            val intent = Intent(this, Spn_DetailActivity::class.java)
            intent.putExtra("selectedword", yorubaWord)
            startActivity(intent)
            adsUtils.showInterstitial()
        }

        findViewById<CustomSquareLayout>(AppR.id.fav_square).setOnClickListener {
            startActivity(Intent(this, GujFavoriteActivity::class.java))
            adsUtils.showInterstitial()

        }

        findViewById<TextView>(AppR.id.english_word).setOnClickListener {
            extractSpeakableWord(findViewById<TextView>(AppR.id.english_word).text?.toString()!!)
            adsUtils.showInterstitial()
        }

        findViewById<TextView>(AppR.id.refresh_hindi_word).setOnClickListener {
            showYorubaWord()
        }

        findViewById<TextView>(AppR.id.refresh_english_word).setOnClickListener {
            showEnglishWord()

        }


        findViewById<CustomSquareLayout>(AppR.id.rate_square).setOnClickListener {
            ShareUtils(this).rateApp()
        }



        // Copy and share read the quote TextView when clicked, so before LoadQuote's background
        // task finishes they act on the layout's initial text.
        findViewById<ImageView>(AppR.id.copy_qoute).setOnClickListener {
            val shareUtils = ShareUtils(this)
            val quoteToCopy = findViewById<TextView>(AppR.id.qoutes_txt)?.text?.toString()

            shareUtils.copyText(quoteToCopy, it)
        }

        findViewById<ImageView>(AppR.id.share_img).setOnClickListener {
            val shareUtils = ShareUtils(this)
            val quoteToShare = findViewById<TextView>(AppR.id.qoutes_txt)?.text?.toString()
            shareUtils.shareText(quoteToShare)
        }

        findViewById<CustomSquareLayout>(AppR.id.share_square).setOnClickListener {
            // Shares the app name and the link from ShareUtils.appLink, separated by a newline.
            ShareUtils(this).shareText(
                "${getString(R.string.app_name)}\n${ShareUtils.appLink(this)}"
            )
        }

        findViewById<CustomSquareLayout>(AppR.id.more_square).setOnClickListener {
            ShareUtils(this).moreApps()
        }
    }

    fun LoadQuote() {
        // The init block calls execute, so building this anonymous task is enough to start it;
        // doInBackground runs off the main thread, and onPostExecute puts the result on screen on
        // the main thread.
        object : AsyncTask<String, String, String>() {
            init {
                execute()
            }

            override fun doInBackground(vararg p0: String?): String {
                Log.e("qoutes", "=>doInBackground")

                // Reads the whole "q.json" asset as one string, and Gson maps it onto
                // QuotesBundle.
                val json = application?.assets?.open("q.json")?.bufferedReader()?.use { it.readText() }
                val model = Gson().fromJson(json, QuotesBundle::class.java)

                val rand = Random()
                // nextInt(1509) gives an index from 0 to 1508 inclusive, which is then used
                // directly on model.quotes.
                val randIdx = rand.nextInt(1509)

                val selectedQuotes = model.quotes[randIdx]
                val authorName = findAuthorName(model.answers, selectedQuotes.stId)
                // The result is the left quote mark string, the quote, the right quote mark
                // string, then a space, a newline and "-" plus the author; with no matching author
                // it ends in a bare "-".
                return getString(R.string.left_qotes) + selectedQuotes.stQuotes + getString(R.string.right_qotes) + " \n-$authorName"
            }

            override fun onPostExecute(result: String?) {
                super.onPostExecute(result)
                findViewById<TextView>(AppR.id.qoutes_txt).text = result
                Log.e("qoutes", "=>$result")
            }

            override fun onPreExecute() {
                super.onPreExecute()
                Log.e("qoutes", "=>PreExe")
            }

        }
    }

    /**
     * Linear scan that returns the first entry whose stId matches, or an empty string when none
     * does or the list is empty.
     */
    fun findAuthorName(authorlist: List<FavoriteState>, stId: String): String {
        for (item in authorlist) {
            if (item.stId == stId) return item.stNames
        }

        return ""
    }

    fun showEnglishWord() {
        val app = getapp(this)
        // Each call draws a new random word and re-attaches the two listeners below, so they
        // always capture the word now on screen.
        val randomWord = app.dbHelper?.getRandomWord()!!
        findViewById<TextView>(AppR.id.english_word).text = randomWord.word
        // Both "[s]" and "[/]" markers become line breaks; for example "[s]abc[/]" shows as an
        // empty line, "abc" and another line break.
        findViewById<TextView>(AppR.id.eng_hindi_txt).text =
            randomWord.explanation?.replace("[s]", "\n")?.replace("[/]", "\n")

        findViewById<TextView>(AppR.id.eng_hindi_txt).setOnClickListener {
            // Speaks only the part of the explanation between the first "]" and "[/]"; if there is
            // no "[/]", the fallback sentence is spoken instead.
            speak(extractSpeakableWord(randomWord.explanation!!))
        }

        findViewById<TextView>(AppR.id.fav_eng_hindi_fav_more_txt).setOnClickListener {
            val app = getapp(this)
            // Marks this word as a favourite by writing "1" for its wordId through dbHelper.
            app.dbHelper?.updateFavorite(randomWord.wordId!!, "1")
            ToastUtils.show(this, it, "Favourited Successfully")
        }

        AdsLogger.log(
            "explanation",
            "=>${randomWord.explanation!!.split("\u0002")[0]} :: ${randomWord.explanation}"
        )
    }


    // Returns the text between the first "]" and the first "[/]".
    fun extractSpeakableWord(text: String): String {
        return try {
            // With text "[s]abc[/]", startIndex is 2 + 1 = 3 and endIndex is 6, giving "abc"; a
            // missing "[/]" makes endIndex -1, substring throws, and the catch returns the
            // fallback sentence.
            val startIndex = text.indexOf("]") + 1
            val endIndex = text.indexOf("[/]")
            text.substring(startIndex, endIndex)
        } catch (_: Exception) {
            "this Word Can't be Speaking"
        }
    }


    fun showYorubaWord() {
        val app = getapp(this)

        // Throws if getRandomWord returns null.
        currentWord = app.dbHelper?.getRandomWord()!!

        // The Yoruba view shows the full explanation, while hindi_eng_txt below shows the word
        // field.
        findViewById<TextView>(AppR.id.hindi_word)?.text = currentWord?.explanation!!

        AdsLogger.log(
            "HINDI :",
            "::${currentWord?.word} :: ${currentWord?.expSentence} :: ${currentWord?.explanation}"
        )


        findViewById<TextView>(AppR.id.hindi_eng_txt)?.text =  currentWord?.word!!

        // Reads currentWord at click time, so it always speaks the latest word from showYorubaWord.
        findViewById<TextView>(AppR.id.hindi_eng_txt).setOnClickListener {
            speak(currentWord?.explanation!!.split("\u0002")[0])
        }

        findViewById<TextView>(AppR.id.fav_hindi_eng_fav_more_txt).setOnClickListener({})

        AdsLogger.log(
            "explanation",
            "=>${currentWord?.explanation!!.split("\u0002")[0]} :: ${currentWord?.explanation}"
        )

    }

    /**
     * Casts the application context, so the app must run with YorubaApplicationClass as its
     * Application or this throws ClassCastException.
     */
    fun getapp(context: Context): YorubaApplicationClass {
        return context.applicationContext as YorubaApplicationClass
    }


    fun hideKeyboard() {
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        // Uses the search box's window token; HIDE_NOT_ALWAYS leaves a keyboard the user opened
        // explicitly in place.
        inputManager.hideSoftInputFromWindow(
            findViewById<EditText>(AppR.id.searchEdt)?.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )

    }

    /**
     * QUEUE_FLUSH drops any utterance still playing or queued; below Lollipop this four-argument
     * call is skipped and nothing is spoken.
     */
    fun speak(speak: String) {
        Log.e("speak", "=>$speak")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textToSpeech!!.speak(speak, TextToSpeech.QUEUE_FLUSH, null, "")
            Log.e("speak", "IN=>$speak")
        }
    }


    override fun onDestroy() {
        // stop then shutdown releases the engine before the activity goes away; speak must not be
        // called after this.
        if (textToSpeech != null) {
            textToSpeech!!.stop()
            textToSpeech!!.shutdown()
        }
        super.onDestroy()
    }


    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // Sets US English once the engine reports success; if the language data is missing or
            // unsupported, only a log line records it and the engine stays in use.
            val result = textToSpeech!!.setLanguage(Locale.US)
            if (result == TextToSpeech.LANG_MISSING_DATA
                || result == TextToSpeech.LANG_NOT_SUPPORTED
            ) {
                Log.e("TTS", "The Language specified is not supported!")
            }
        } else {
            Log.e("TTS", "Initilization Failed!")
        }
    }

    override fun onResume() {
        // Reloads the banner on every resume, including the first one right after onCreate has
        // already loaded it.
        adsUtils.loadBanner(findViewById<FrameLayout>(AppR.id.fbadsMaiUp))

        super.onResume()
    }


}
