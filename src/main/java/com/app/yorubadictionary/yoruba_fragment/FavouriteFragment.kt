/*
 * Lists the words marked as favourites, read from the application's database helper. The list is
 * rebuilt in onResume rather than once, so a favourite change made on another screen shows up when
 * this screen comes back into view. When there are no favourites, a message view replaces the
 * list. A banner is loaded once the view exists. The back button closes the hosting activity and
 * shows an interstitial if one is ready.
 */
package com.app.yorubadictionary.yoruba_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.yorubadictionary.R as AppR
import com.app.yorubadictionary.YorubaApplicationClass
import com.app.yorubadictionary.adapter.WordListAdapter
import com.app.yorubadictionary.yoruba_utils.AllInOneAdsUtils
import com.ironsource.mediationsdk.IronSource
import com.translate.englishtoyorubadictionary.R

class FavouriteFragment : Fragment() {
    private var firstParam: String? = null
    private var secondParam: String? = null
    /**
     * Set in onViewCreated. Reading it before then throws, because it is lateinit.
     */
    lateinit var adsUtils: AllInOneAdsUtils

    private val app: YorubaApplicationClass = YorubaApplicationClass.getInstance()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            firstParam = arguments!!.getString(ARG_PARAM1)
            secondParam = arguments!!.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_favourite, container, false)
    }

    override fun onResume() {
        // onResume follows onViewCreated, so the view exists when the list is rebuilt. Each resume
        // builds a fresh adapter from the current database rows.
        loadFavourites()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adsUtils = AllInOneAdsUtils(activity)
        adsUtils.loadBanner(requireView().findViewById<FrameLayout>(AppR.id.fbadsFav))

        setupBackButton()
    }

    fun loadFavourites() {
        // The helper and its result are asserted non-null. An empty list takes the else branch and
        // shows no_words_txt.
        val favourites = app.dbHelper?.getFavoriteWords()!!
        if (favourites.size > 0) {
            requireView().findViewById<TextView>(AppR.id.no_words_txt).visibility = View.GONE
            requireView().findViewById<RecyclerView>(AppR.id.favRv)?.visibility = View.VISIBLE
            // The layout manager, fixed size and adapter are set again on every call. The layout
            // manager is built with the application context.
            requireView().findViewById<RecyclerView>(AppR.id.favRv)?.layoutManager = LinearLayoutManager(app)
            requireView().findViewById<RecyclerView>(AppR.id.favRv)?.setHasFixedSize(true)
            val wordListAdapter = WordListAdapter(favourites, activity!!)
            requireView().findViewById<RecyclerView>(AppR.id.favRv)?.adapter = wordListAdapter
        } else {
            requireView().findViewById<TextView>(AppR.id.no_words_txt).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(AppR.id.favRv)?.visibility = View.GONE
        }
    }

    fun setupBackButton() {
        requireView().findViewById<RelativeLayout>(AppR.id.back_image).setOnClickListener {
            // finish is called first. The interstitial is then shown only if one is already
            // loaded, and a new one is requested.
            activity?.finish()
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial()
                IronSource.loadInterstitial()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * The arguments are read into firstParam and secondParam in onCreate.
         */
        fun newInstance(param1: String, param2: String): FavouriteFragment {
            val fragment = FavouriteFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
