package com.brivaro.id

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.ui.screens.ThemeSetup
import challenge.ResultDispatcher

/**
 * My documents: each one imported from a file picked by « Importer un document » (`DocumentImportTask`, glue
 * `challenge.ResultDispatcher` kind 7) is kept on this device and listed by name; [attente] shows while one is read.
 */
class ActiviteDocuments : AppCompatActivity() {
    lateinit var attente: ProgressBar
    lateinit var liste: LinearLayout

    /** The documents imported: name and bytes. */
    val documents = mutableListOf<Pair<String, ByteArray>>()

    val choix = registerForActivityResult(ActivityResultContracts.GetContent(), ResultDispatcher<Uri?>(this, 7))

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        attente = ProgressBar(this).apply { visibility = View.GONE }
        liste = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(attente) }
        liste.addView(Button(this).apply { text = getString(R.string.documents_importer); setOnClickListener { choix.launch("*/*") } })
        setContentView(liste)
    }

    /** Keeps the document read and lists it; the wait ends. */
    fun ajouter(nom: String, octets: ByteArray) {
        documents += nom to octets
        liste.addView(TextView(this).apply { text = nom })
        attente.visibility = View.GONE
    }

    companion object {
        @JvmField
        val stability = 0
    }
}
