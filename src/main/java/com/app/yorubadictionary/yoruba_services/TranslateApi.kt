/*
 * Declares one GET call whose path fixes client and dt, adds sl, tl and q as query parameters, and
 * returns the body as an unparsed JsonElement.
 */
package com.app.yorubadictionary.yoruba_services

import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TranslateApi {

    @GET("translate_a/single?client=gtx&dt=t")
    fun translate(
        @Query("sl") source: String,
        @Query("tl") target: String,
        @Query("q") query: String

    ): Call<JsonElement>

}
