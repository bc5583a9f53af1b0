/*
 * Sends typed English text to the translation service and shows the Yoruba answer. A tap on the
 * button trims the input, skips it when empty, and calls translate. translate enqueues an
 * asynchronous request and then writes either the joined translation or the failure string into
 * the result view.
 */
package com.app.yorubadictionary.yoruba_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.yorubadictionary.R as AppR
import com.app.yorubadictionary.yoruba_services.ApiClient
import com.google.gson.JsonElement
import com.translate.englishtoyorubadictionary.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Translates the English text typed in through the translation server (ApiClient) and shows the
 * Yoruba text it answers.
 */
class TranslationFragment : Fragment() {

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_translation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(AppR.id.translate_button).setOnClickListener {
            // Trimming first means input made only of spaces counts as empty, so no request is
            // sent.
            val text = view.findViewById<EditText>(AppR.id.translate_input).text.toString().trim()
            if (text.isNotEmpty()) translate(text, view.findViewById(AppR.id.translate_result))
        }
    }

    /**
     * The answer's first element holds the translated segments, each with its translated text
     * first. The callback may come on another thread, so the result is posted to the view.
     */
    fun translate(text: String, result: TextView) {
        // The failure text is read once, before the request, so neither callback needs the
        // fragment's resources after it may have been detached.
        val failed = getString(R.string.translation_failed)
        ApiClient.createService().translate("en", "yo", text).enqueue(object : Callback<JsonElement> {
            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                val translated = try {
                    // A null body, a non-array element or a missing index throws, and the catch
                    // turns any of these into the failure text. Example: an answer of [[["A
                    // ","x"],["B","y"]]] yields "A " and "B", joined as "A B".
                    response.body()!!.asJsonArray[0].asJsonArray.joinToString("") { it.asJsonArray[0].asString }
                } catch (e: Exception) {
                    failed
                }
                result.post { result.text = translated }
            }

            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                // A network error shows the same failure text as an answer that cannot be read.
                result.post { result.text = failed }
            }
        })
    }

    companion object {
        fun newInstance(param1: String, param2: String): TranslationFragment {
            val fragment = TranslationFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }
}
