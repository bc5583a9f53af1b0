package com.app.yorubadictionary.model

/**
 * One sentenseList row: an English sentence and its translation.
 */
data class SentenceItem(
    val id: String?,
    val english: String?,
    val translate: String?,
    val type: String?
)
