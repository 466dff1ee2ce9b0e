package app.ui.screens

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import android.content.Context
import com.brivaro.id.ActiviteScanner
import com.brivaro.id.R
import noyau.Cadre
import noyau.FormatDocument
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Rappel de capture qui copie les octets du premier plan de l'image, les
 * passe avec la rotation à [ActiviteScanner], puis transmet le résultat
 * via [onResult]. L'image est toujours fermée ; seules les `Exception`
 * sont converties en échec.
 */
class ScanAnalyzer(
    private val scanner: ActiviteScanner,
    private val busy: AtomicBoolean,
    private val onResult: (Result<*>) -> Unit,
) : ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageProxy) {
        val result = try {
            val buffer = image.planes[0].buffer
            // The bytes are copied because the buffer belongs to the image, which is closed in
            // finally before the result is used.
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            val rotation = image.imageInfo.rotationDegrees
            Result.success(scanner.compressPhoto(bytes, rotation))
        } catch (e: Exception) {
            Result.failure(e)
        } finally {
            // The image is closed even when an Error escapes, since only Exception is caught
            // above.
            image.close()
        }
        // onResult is reached only after the image is closed.
        ActiviteScanner.invokeOnce(busy, onResult, result)
    }

    override fun onError(exception: ImageCaptureException) {
        val result = Result.failure<Any?>(exception)
        ActiviteScanner.invokeOnce(busy, onResult, result)
    }

    /** The MRZ reader: lines found in recognised text, their fields, and the checks they carry. */
    companion object {
        private val LONGUEURS = mapOf(30 to 3, 36 to 2, 44 to 2)

        /** The document's frame in an image of [largeur] x [hauteur] (or only its lower band, where the MRZ is). */
        @JvmStatic
        fun cadreDocument(largeur: Int, hauteur: Int, bandeSeule: Boolean, format: FormatDocument): Cadre? {
            if (largeur <= 0 || hauteur <= 0) return null
            var l = largeur * 0.9
            var h = l / format.ratio
            if (h > hauteur * 0.9) { h = hauteur * 0.9; l = h * format.ratio }
            val gauche = ((largeur - l) / 2).toInt()
            val haut = ((hauteur - h) / 2).toInt()
            val bas = haut + h.toInt()
            return Cadre(gauche, if (bandeSeule) bas - (h / 3).toInt() else haut, gauche + l.toInt(), bas)
        }

        /** The last MRZ block (3 lines of 30, or 2 of 36 or 44) in a recognised text, or null. */
        @JvmStatic
        fun lignesMrz(texte: String): List<String>? {
            val lignes = texte.lines().map { it.uppercase().replace(" ", "").replace('«', '<') }
            for (fin in lignes.indices.reversed()) {
                val n = LONGUEURS[lignes[fin].length] ?: continue
                val bloc = lignes.subList(maxOf(0, fin - n + 1), fin + 1)
                if (bloc.size == n && bloc.all { it.length == lignes[fin].length && it.matches(Regex("[A-Z0-9<]+")) } && lireChamps(bloc) != null) return bloc
            }
            return null
        }

        /** The fields of TD1 (3 x 30), TD2 (2 x 36) or TD3 (2 x 44) lines; null when they have another shape. */
        @JvmStatic
        fun lireChamps(lignes: List<String>): MrzFields? {
            val l = lignes.map { it.trim() }
            val n = l.firstOrNull()?.length ?: return null
            if (LONGUEURS[n] != l.size || l.any { it.length != n || !it.matches(Regex("[A-Z0-9<]+")) }) return null
            val plages = LinkedHashMap<String, LineRange>()
            fun champ(nom: String, ligne: Int, debut: Int, fin: Int): String {
                plages[nom] = LineRange(ligne, debut, fin)
                return l[ligne].substring(debut, fin)
            }
            val td1 = n == 30
            val type = champ("type", 0, 0, 2); val pays = champ("pays", 0, 2, 5)
            val noms = if (td1) champ("noms", 2, 0, 30) else champ("noms", 0, 5, n)
            val numero = if (td1) champ("numero", 0, 5, 14) else champ("numero", 1, 0, 9)
            val b = if (td1) 0 else 13
            val naissance = champ("naissance", 1, b, b + 6)
            val sexe = champ("sexe", 1, b + 7, b + 8)
            val expiration = champ("expiration", 1, b + 8, b + 14)
            val nationalite = if (td1) champ("nationalite", 1, 15, 18) else champ("nationalite", 1, 10, 13)
            val (nom, prenoms) = noms.split("<<", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            fun texte(s: String) = s.replace('<', ' ').trim().replace(Regex(" +"), " ")
            return MrzFields("TD" + mapOf(30 to 1, 36 to 2, 44 to 3)[n], texte(type), pays.replace("<", ""), texte(nom), texte(prenoms),
                numero.replace("<", ""), nationalite.replace("<", ""), naissance, date(naissance, true), texte(sexe),
                expiration, date(expiration, false), plages)
        }

        /** YYMMDD as dd/MM/yyyy: a birth year past this year is in the last century, an expiry always in this one. */
        private fun date(brute: String, naissance: Boolean): String {
            if (!brute.all { it.isDigit() }) return brute
            val aa = brute.substring(0, 2).toInt()
            val siecle = if (naissance && aa > LocalDate.now().year % 100) 1900 else 2000
            return "${brute.substring(4, 6)}/${brute.substring(2, 4)}/${siecle + aa}"
        }

        /** ICAO 9303 check digit: weights 7, 3, 1; digits as such, A-Z 10 to 35, filler 0. */
        @JvmStatic
        fun chiffreControle(s: String): Char = ('0' + s.withIndex().sumOf { (i, c) ->
            (when (c) { in '0'..'9' -> c - '0'; in 'A'..'Z' -> c - 'A' + 10; else -> 0 }) * intArrayOf(7, 3, 1)[i % 3]
        } % 10)

        /** The document's result from its MRZ lines (each check digit and the expiry date), or null with no lines. */
        @JvmStatic
        fun verifier(context: Context, lignes: List<String>?, aujourdHui: LocalDate = LocalDate.now()): ScanResult? {
            val champs = lignes?.let { lireChamps(it) } ?: return null
            val l = lignes.map { it.trim() }
            val td1 = champs.format == "TD1"
            // (data, its check digit) per field, then the composite check
            val controles = if (td1) listOf(
                R.string.mrz_controle_numero to (l[0].substring(5, 14) to l[0][14]),
                R.string.mrz_controle_naissance to (l[1].substring(0, 6) to l[1][6]),
                R.string.mrz_controle_expiration to (l[1].substring(8, 14) to l[1][14]),
                R.string.mrz_controle_global to (l[0].substring(5, 30) + l[1].substring(0, 7) + l[1].substring(8, 15) + l[1].substring(18, 29) to l[1][29]),
            ) else {
                val n = l[1].length
                listOf(
                    R.string.mrz_controle_numero to (l[1].substring(0, 9) to l[1][9]),
                    R.string.mrz_controle_naissance to (l[1].substring(13, 19) to l[1][19]),
                    R.string.mrz_controle_expiration to (l[1].substring(21, 27) to l[1][27]),
                    R.string.mrz_controle_global to (l[1].substring(0, 10) + l[1].substring(13, 20) + l[1].substring(21, n - 1) to l[1][n - 1]),
                )
            }
            val motifs = controles.filter { (_, c) -> chiffreControle(c.first) != c.second }.map { context.getString(it.first) }.toMutableList()
            val expiration = runCatching {
                champs.expiration.split('/').let { LocalDate.of(it[2].toInt(), it[1].toInt(), it[0].toInt()) }
            }.getOrNull()
            if (expiration != null && expiration.isBefore(aujourdHui)) motifs += context.getString(R.string.mrz_expire, champs.expiration)
            return ScanResult(motifs.isEmpty(), champs.prenoms.ifEmpty { null }, champs.nom, champs.naissance, champs.expiration, null,
                motifs, context.getString(R.string.mrz_mention))
        }
    }
}
