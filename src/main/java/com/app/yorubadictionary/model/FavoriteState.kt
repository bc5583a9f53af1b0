package com.app.yorubadictionary.model

/**
 * An author of the quotes: its id and name.
 */
data class FavoriteState(
    val stId: String,
    val stNames: String
)
