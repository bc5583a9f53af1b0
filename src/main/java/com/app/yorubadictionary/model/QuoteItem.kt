package com.app.yorubadictionary.model

/**
 * A quote; stId is the id of its author in QuotesBundle.answers.
 */
data class QuoteItem(
    val stId: String,
    val stQuotes: String
)
