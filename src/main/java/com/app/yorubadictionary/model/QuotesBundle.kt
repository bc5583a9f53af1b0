package com.app.yorubadictionary.model

/**
 * assets/q.json: the quotes, and in answers their authors, joined by stId.
 */
data class QuotesBundle(
    val quotes: List<QuoteItem>,
    val answers: List<FavoriteState>
)
