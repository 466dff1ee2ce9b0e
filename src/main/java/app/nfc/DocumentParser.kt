package app.nfc

import app.ui.screens.DonneesPuce
import app.ui.screens.ScanAnalyzer

/** What the chip holds of its holder ([DonneesPuce], as the control page's lambdas name it). */
typealias Document = DonneesPuce

/**
 * Reads the chip's files (ICAO 9303 LDS, BER-TLV): EF.DG1 (tag 61) holds the MRZ (5F1F), EF.DG2
 * (tag 75) the facial image, a JPEG or JPEG 2000 inside its biometric data block (5F2E or 7F2E).
 */
object DocumentParser {
    private val JPEG = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte())
    private val JP2 = byteArrayOf(0, 0, 0, 0x0C, 0x6A, 0x50, 0x20, 0x20)
    private val J2K = byteArrayOf(0xFF.toByte(), 0x4F, 0xFF.toByte(), 0x51)

    @JvmStatic
    fun parse(rawData: ByteArray): Document {
        val fichiers = tlv(rawData, 0, rawData.size)
        val mrz = fichiers[0x61]?.let { dg1 -> tlv(rawData, dg1.first, dg1.second)[0x5F1F] }
            ?.let { String(rawData, it.first, it.second - it.first, Charsets.US_ASCII) }.orEmpty()
        val n = listOf(30, 36, 44).firstOrNull { mrz.length == it * (if (it == 30) 3 else 2) }
        val lignes = if (n == null) emptyList() else mrz.chunked(n)
        val portrait = fichiers[0x75]?.let { (debut, fin) -> image(rawData, debut, fin) }
        return Document(lignes, lignes.takeIf { it.isNotEmpty() }?.let(ScanAnalyzer::lireChamps), portrait)
    }

    /** The chip's files as [files] splits them, read again as one. */
    @JvmStatic
    fun parse(fichiers: Map<Int, ByteArray>): Document =
        parse(fichiers.values.fold(ByteArray(0)) { tout, f -> tout + f })

    /** The chip's files ([rawData], one BER-TLV after another) by tag, each whole (EF.DG1 0x61, EF.DG2 0x75…). */
    @JvmStatic
    fun files(rawData: ByteArray): Map<Int, ByteArray> {
        val fichiers = LinkedHashMap<Int, ByteArray>()
        var i = 0
        while (i < rawData.size) {
            val (tag, debut, longueur) = entete(rawData, i)
            val fin = minOf(debut + longueur, rawData.size)
            fichiers.putIfAbsent(tag, rawData.copyOfRange(i, fin))
            i = fin
        }
        return fichiers
    }

    /** The header at [debut]: its tag, where its value starts and the value's length. */
    private fun entete(d: ByteArray, debut: Int): Triple<Int, Int, Int> {
        var i = debut
        var tag = d[i++].toInt() and 0xFF
        if (tag and 0x1F == 0x1F) {
            do tag = tag shl 8 or (d[i].toInt() and 0xFF) while (d[i++].toInt() and 0x80 != 0)
        }
        var longueur = d[i++].toInt() and 0xFF
        if (longueur > 0x80) {
            val octets = longueur and 0x7F
            longueur = 0
            repeat(octets) { longueur = longueur shl 8 or (d[i++].toInt() and 0xFF) }
        }
        return Triple(tag, i, longueur)
    }

    /** The image in the biometric data block: from its JPEG or JPEG 2000 signature to the block's end. */
    private fun image(donnees: ByteArray, debut: Int, fin: Int): ByteArray? {
        for (i in debut until fin) {
            if (listOf(JPEG, JP2, J2K).any { sig -> i + sig.size <= fin && sig.indices.all { donnees[i + it] == sig[it] } }) {
                return donnees.copyOfRange(i, fin)
            }
        }
        return null
    }

    /**
     * The BER-TLV objects in [debut, fin), at any depth: tag → the range of its value. The first
     * object of a tag wins.
     */
    private fun tlv(d: ByteArray, debut: Int, fin: Int): Map<Int, Pair<Int, Int>> {
        val trouves = LinkedHashMap<Int, Pair<Int, Int>>()
        var i = debut
        while (i < fin) {
            val construit = d[i].toInt() and 0x20 != 0
            val (tag, valeur, longueur) = entete(d, i)
            i = valeur
            val valeurFin = minOf(i + longueur, fin)
            trouves.putIfAbsent(tag, i to valeurFin)
            // A biometric block (7F2E) holds image bytes, not objects.
            if (construit && tag != 0x7F2E) tlv(d, i, valeurFin).forEach { (t, r) -> trouves.putIfAbsent(t, r) }
            i = valeurFin
        }
        return trouves
    }
}
