package com.brivaro.id

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.screens.ThemeSetup

/**
 * My documents. Its import of a document (`DocumentImportTask`, glue `challenge.ResultDispatcher`
 * kind 7) and its views are not in the build yet.
 */
class ActiviteDocuments : AppCompatActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
    }

    companion object {
        @JvmField
        val stability = 0
    }
}
