package app.ui.screens

import android.content.Context
import app.network.ApiException
import com.brivaro.id.R
import org.json.JSONObject
import java.io.IOException

/** The message an identity-app screen shows for a failed call. */
object LaunchedEffectBlock {
    /**
     * The server's own `erreur` when it answered one, the network message when it could not be
     * reached, else [defaut], else the failure's message.
     */
    @JvmStatic
    fun messageFor(context: Context, erreur: Throwable, defaut: String?): String {
        val serveur = (erreur as? ApiException)?.body
            ?.let { runCatching { JSONObject(it).optString("erreur") }.getOrNull() }
        return when {
            !serveur.isNullOrBlank() -> serveur
            erreur is IOException -> context.getString(R.string.identite_erreur_reseau)
            !defaut.isNullOrEmpty() -> defaut
            else -> erreur.message ?: erreur.toString()
        }
    }

    /** The fields of the MRZ [lignes], null when they don't parse ([ScanAnalyzer.lireChamps]). */
    @JvmStatic
    fun toMrzFields(lignes: List<String>): MrzFields? = ScanAnalyzer.lireChamps(lignes)

    @JvmStatic
    fun errorMessage(context: Context, erreur: Throwable, defaut: String?): String = messageFor(context, erreur, defaut)
}
