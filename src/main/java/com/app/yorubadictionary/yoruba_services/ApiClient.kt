/*
 * Builds a Retrofit implementation of TranslateApi on an OkHttp client, with Gson parsing JSON,
 * and each call builds a new client. The companion fields are mutable globals, so baseUrl must
 * hold a valid absolute URL before createService runs, or Retrofit's builder rejects it.
 */
package com.app.yorubadictionary.yoruba_services

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {




    companion object{
        var baseUrl = ""
        var translatePath = ""
        var adsBaseUrl = ""


        fun createService(): TranslateApi {


            val logging = HttpLoggingInterceptor()
            // Level NONE lets requests pass through the interceptor without anything being logged.
            logging.setLevel(HttpLoggingInterceptor.Level.NONE)

            val httpClient = OkHttpClient.Builder()
                .addInterceptor(logging)

            val retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .client(httpClient.build())
                .build()

            return retrofit.create(TranslateApi::class.java)

        }
    }

}
