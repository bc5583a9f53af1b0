/*
 * Shows one dictionary entry. The fragment takes a search word from its arguments, looks it up
 * through the application's database helper, and fills the title, the meaning and an optional
 * example-sentence card. onViewCreated loads a banner, fills the views, and then wires the back,
 * favourite and share buttons. The speaker buttons pass the word, its isSpeak text or its sentence
 * to the application's speak method, or show a toast when there is nothing to speak. Favourite
 * state is shown by making exactly one of two icons visible, fav_image_0 or fav_image_1.
 */
package com.app.yorubadictionary.yoruba_fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.yorubadictionary.R as AppR
import com.app.yorubadictionary.YorubaApplicationClass
import com.app.yorubadictionary.model.WordData
import com.app.yorubadictionary.yoruba_utils.AllInOneAdsUtils
import com.app.yorubadictionary.yoruba_utils.ShareUtils
import com.app.yorubadictionary.yoruba_utils.ToastUtils
import com.ironsource.mediationsdk.IronSource
import com.translate.englishtoyorubadictionary.R
import java.util.Locale

class DetailedFragment : Fragment() {
    /**
     * Entry to look up, taken from argument param1. It is lowercased with the default locale
     * before the query.
     */
    private var searchWord: String? = null
    private var extra: String? = null
    /**
     * Result of the last lookup. toggleFavourite reads its wordId, so while it is null no
     * favourite write happens.
     */
    private var currentWord: WordData? = null
    private var adsUtils: AllInOneAdsUtils? = null

    /**
     * Taken once, when the fragment object is constructed. Database access and speech both go
     * through it.
     */
    private val app: YorubaApplicationClass = YorubaApplicationClass.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            searchWord = arguments!!.getString(ARG_PARAM1)
            extra = arguments!!.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_detailed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adsUtils = AllInOneAdsUtils(activity)
        adsUtils?.loadBanner(requireView().findViewById<FrameLayout>(AppR.id.fbadsDetail))

        // The views are filled first. The listeners set afterwards read currentWord and the title
        // texts only when tapped.
        loadWordDetails()
        setupBackButton()
        setupClickListeners()
    }

    fun loadWordDetails() {
        Log.e("select","=>$searchWord")
        // With a null or empty search word nothing is looked up. The titles keep their layout
        // text, the speaker and card code is skipped, and currentWord stays null.
        if (!TextUtils.isEmpty(searchWord)) {
            val mDb = app.dbHelper
            // The lookup result may be null. Every use below goes through safe calls, so a missing
            // word leaves both titles empty.
            currentWord = mDb!!.findWord(searchWord!!.lowercase(Locale.getDefault()))

            // Captured in a local so the click lambdas keep this lookup's result.
            val word = currentWord

            requireView().findViewById<TextView>(AppR.id.eng_title).text = word?.word
            requireView().findViewById<TextView>(AppR.id.hindi_title).text = word?.explanation

            // This only covers registering the listeners. The click handlers show the same toast
            // themselves when there is nothing to speak.
            try {
                requireView().findViewById<ImageView>(AppR.id.explain_img).setOnClickListener {
                    word?.isSpeak?.let { app.speak(it) } ?: ToastUtils.show(context, view, "Speak Words not Available")
                }
                requireView().findViewById<ImageView>(AppR.id.explain_img_speak).setOnClickListener {
                    // A null or empty sentence shows a toast instead of speaking.
                    word?.expSentence?.takeIf { it.isNotEmpty() }?.let { app.speak(it) } ?: ToastUtils.show(context, view, "Speak Words not Available")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.show(context, view, "Speak Words not Available")
            }

            // The explanation card is shown only for a non-empty sentence; leaving early skips hiding it again
            run explanationCard@{
                try {
                    // A null word or a null sentence throws here. The catch below then leaves the
                    // card at the visibility it was inflated with.
                    val i = word!!.expSentence!!.length
                    Log.e("detailed", "explaing=>$i :: ")
                    val sentence = word.expSentence
                    // Blank text or the literal string "null" counts as no sentence. For example,
                    // "  " hides the card.
                    if (sentence == null || sentence.isBlank() || sentence == "null") {
                        requireView().findViewById<LinearLayout>(AppR.id.card_relative).visibility = View.GONE
                        return@explanationCard
                    }
                    if (word.expSentence != null) {
                        val expSentence = word.expSentence
                        if (expSentence != null && expSentence.length > 0) {
                            requireView().findViewById<TextView>(AppR.id.explain_txt)?.text = word.expSentence
                            requireView().findViewById<LinearLayout>(AppR.id.card_relative).visibility = View.VISIBLE
                            return@explanationCard
                        }
                    }
                    Log.e("detailed", "explaing=>" + word.expSentence!!.length + " :: GONE ")
                    requireView().findViewById<LinearLayout>(AppR.id.card_relative).visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            Log.e("detailed", "explaing=>" + word?.expSentence + " :: ")

            requireView().findViewById<ImageView>(AppR.id.word_img).setOnClickListener {
                word?.word?.let { app.speak(it) } ?: ToastUtils.show(context, view, "Speak Words not Available")
            }

            // A null word gives the string "null". That is not "1", so the not-favourite icon
            // fav_image_0 is shown.
            updateFavouriteIcon(word?.isFav.toString())
        }
    }

    fun setupBackButton() {
        requireView().findViewById<RelativeLayout>(AppR.id.back_image).setOnClickListener {
            // If this fragment manager's back stack has entries, the last one is popped. Otherwise
            // the activity handles back as it would for the system key.
            if (fragmentManager?.backStackEntryCount!! > 0) {
                getFragmentManager()?.popBackStack()
                getFragmentManager()?.beginTransaction()?.setCustomAnimations(android.R.anim.slide_out_right, android.R.anim.slide_in_left)
            } else {
                activity?.onBackPressed()
            }

            // An interstitial is shown only if one is already loaded, and the next one is
            // requested right after it is shown.
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial()
                IronSource.loadInterstitial()
            }
        }
    }

    private fun setupClickListeners() {
        // fav_image_0 is visible while the word is not a favourite, so tapping it stores "1".
        // Tapping fav_image_1 stores "0".
        requireView().findViewById<RelativeLayout>(AppR.id.fav_image_0).setOnClickListener { view ->
            toggleFavourite("1", view)
        }

        requireView().findViewById<RelativeLayout>(AppR.id.fav_image_1).setOnClickListener { view ->
            toggleFavourite("0", view)
        }

        requireView().findViewById<RelativeLayout>(AppR.id.share_detailed_words).setOnClickListener {
            // The share text comes from the displayed titles, not from currentWord, and both
            // titles must be non-empty. For example, "cat" and "x" give "cat :: x \n".
            val engTitle = requireView().findViewById<TextView>(AppR.id.eng_title).text.toString()
            if (engTitle.length > 0) {
                val yorubaTitle = requireView().findViewById<TextView>(AppR.id.hindi_title).text.toString()
                if (yorubaTitle.length > 0) {
                    val shareText = "$engTitle :: $yorubaTitle \n"
                    ShareUtils(activity).shareText(shareText)
                    return@setOnClickListener
                }
            }
            // Reached when either title is empty.
            ToastUtils.show(context, view, getString(R.string.no_string))
        }
    }

    /**
     * The icons switch before the database write. Without a loaded word with a wordId nothing is
     * written.
     */
    fun toggleFavourite(isFav: String, view: View) {
        // Same icon rule as updateFavouriteIcon: only "1" shows fav_image_1.
        if (isFav == "1") {
            requireView().findViewById<RelativeLayout>(AppR.id.fav_image_0).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(AppR.id.fav_image_1).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(AppR.id.fav_image_1).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(AppR.id.fav_image_0).visibility = View.VISIBLE
        }
        val mDb = app.dbHelper
        // mDb is asserted non-null only when a wordId exists.
        currentWord?.wordId?.let { mDb!!.updateFavorite(it, isFav) }
    }

    fun updateFavouriteIcon(isFav: String) {
        // Only the exact string "1" counts as a favourite. "0", "true" and "null" all show
        // fav_image_0.
        if (isFav == "1") {
            requireView().findViewById<RelativeLayout>(AppR.id.fav_image_0).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(AppR.id.fav_image_1).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(AppR.id.fav_image_1).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(AppR.id.fav_image_0).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * param1 becomes the search word and param2 is stored as extra. Both live in the arguments
         * bundle, so they come back when the fragment is recreated.
         */
        fun newInstance(param1: String, param2: String): DetailedFragment {
            val fragment = DetailedFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
