package com.brivaro.id

import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import app.dispatch.DispatchRunnable
import app.ui.screens.ApiClient
import app.ui.screens.CredentialStore
import app.ui.screens.DefiPuce
import app.ui.screens.ThemeSetup
import kotlinx.coroutines.Dispatchers
import screen.ChipScreenState
import kotlinx.coroutines.launch
import java.security.MessageDigest
import java.util.concurrent.CountDownLatch

/**
 * Reads my ID's NFC chip (extras `jeton_demande`, `sans_depot`, `lignes_mrz`). Its keys ([cles])
 * come from the MRZ lines given, else from those of my scanned documents; the service's challenge
 * ([defi]) is fetched beside them, then [preparation] opens. While the page is shown, the NFC reader
 * hands each tag to [onTag] (glue `app.payment.ReferenceRouter` 10/11), which reads it off the main
 * thread (`app.dispatch.DispatchRunnable`'s last branch); its result is shown on [statut] and [contenu].
 */
class ActivitePuce : AppCompatActivity() {
    private lateinit var client: ApiClient

    /** The chip's access keys (BAC key seeds), one for each document's MRZ. */
    @Volatile
    var cles: List<ByteArray> = emptyList()

    /** The service's challenge for the next reading; used once. */
    @Volatile
    var defi: DefiPuce? = null

    /** Opens once [cles] and [defi] are ready (or the challenge failed). */
    val preparation = CountDownLatch(1)

    /** A reading kept on this device and handed back to the caller, not sent to the service (`sans_depot`). */
    val lectureLocale = mutableStateOf(false)

    /** A tag is being read: another one is let go until it ends. */
    @Volatile
    var lectureEnCours = false

    lateinit var statut: TextView
    lateinit var contenu: LinearLayout

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), intent.getStringExtra("jeton_demande"))
        lectureLocale.value = intent.getBooleanExtra("sans_depot", false)
        statut = TextView(this).apply { text = getString(R.string.puce_approcher); textSize = 18f }
        contenu = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply {
            addView(LinearLayout(this@ActivitePuce).apply {
                orientation = LinearLayout.VERTICAL
                addView(statut)
                addView(contenu)
            })
        })
        val documents = intent.getStringArrayListExtra("lignes_mrz")?.let { listOf(it) } ?: CredentialStore.readMrzLines(this)
        cles = documents.mapNotNull(::cleAcces)
        lifecycleScope.launch(Dispatchers.IO) {
            defi = runCatching { client.requestChallenge() }.onFailure { Log.w("lecteur-puce", "defi indisponible : " + it.message) }.getOrNull()
            preparation.countDown()
        }
    }

    override fun onResume() {
        super.onResume()
        NfcAdapter.getDefaultAdapter(this)?.enableReaderMode(this, { tag -> onTag(this, tag) }, LECTEUR, null)
    }

    override fun onPause() {
        super.onPause()
        NfcAdapter.getDefaultAdapter(this)?.disableReaderMode(this)
    }

    fun client(): ApiClient = client

    /** A size read from the chip, in bytes, as its progress line shows it. */
    fun formatDetail(octets: Int): String = getString(R.string.puce_octets, octets)

    /** Shows [texte] as the page's state (a step, an error, the result). */
    fun montrer(texte: String) {
        statut.text = texte
    }

    fun addLine(texte: String) {
        contenu.addView(TextView(this).apply { text = texte })
    }

    /** Shows [etat]'s progress lines, one a line: what was done, then its detail where it has one. */
    fun render(etat: ChipScreenState) {
        contenu.removeAllViews()
        etat.entries.forEach { addLine(if (it.detail == null) it.label else it.label + " : " + it.detail) }
    }

    companion object {
        /** Identity documents' chips answer as ISO-DEP over NFC-A or NFC-B; they carry no NDEF. */
        private const val LECTEUR = NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK

        /** A tag put to the device: read on a thread of its own, once no other reading runs (the reading frees the page as it ends). */
        @JvmStatic
        fun onTag(activite: ActivitePuce, tag: Tag) {
            synchronized(activite) {
                if (activite.lectureEnCours) return
                activite.lectureEnCours = true
            }
            Thread(DispatchRunnable(29, activite, tag), "lecteur-puce").start()
        }

        /**
         * The BAC key seed of a document (ICAO 9303-11): the first 16 bytes of SHA-1 over its number,
         * birth date and expiry date, each with its check digit, as its MRZ prints them; null for
         * lines of no known format.
         */
        @JvmStatic
        fun cleAcces(lignes: List<String>): ByteArray? {
            val l = lignes.map { it.trim() }
            val info = when {
                l.size == 3 && l.all { it.length == 30 } -> l[0].substring(5, 15) + l[1].substring(0, 7) + l[1].substring(8, 15)
                l.size == 2 && l.all { it.length == 36 || it.length == 44 } ->
                    l[1].substring(0, 10) + l[1].substring(13, 20) + l[1].substring(21, 28)
                else -> return null
            }
            return MessageDigest.getInstance("SHA-1").digest(info.toByteArray(Charsets.US_ASCII)).copyOf(16)
        }
    }
}
