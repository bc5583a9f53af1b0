package com.app.yorubadictionary

/**
 * The bundled database: DatabaseHelper opens DATABASE_NAME, copied on first start from the asset
 * DATABASE_ASSET.
 */
object AppConstants {
    const val DATABASE_NAME = "yoruba_dictionary.db"
    const val DATABASE_ASSET = DATABASE_NAME
}
