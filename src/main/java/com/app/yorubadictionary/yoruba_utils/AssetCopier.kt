package com.app.yorubadictionary.yoruba_utils

import android.content.Context
import java.io.File

object AssetCopier {

    /**
     * Copies the asset assetName into the directory destinationPath, under the asset's own file
     * name, creating the directory when it is missing.
     */
    fun copyAsset(context: Context, assetName: String, destinationPath: String) {
        val destination = File(destinationPath, File(assetName).name)
        destination.parentFile?.mkdirs()
        context.assets.open(assetName).use { input ->
            destination.outputStream().use { output -> input.copyTo(output) }
        }
    }
}
