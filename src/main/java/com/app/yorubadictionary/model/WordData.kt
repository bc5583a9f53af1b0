package com.app.yorubadictionary.model

/**
 * One engWords row: the word, its meaning (explanation), an example sentence, the text to speak
 * for the meaning (isSpeak) and the favourite flag ("1" or "0").
 */
data class WordData(
    val wordId: String?,
    val word: String?,
    val explanation: String?,
    val expSentence: String?,
    val isSpeak: String?,
    val isFav: String?
)
