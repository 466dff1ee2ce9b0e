package com.brivaro.app.domain.horsligne

import java.util.Base64
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * A payment of the reserve [r], its [s]th, of [m] GNF to [marchand], made at [le] (ms): the data
 * the phone signs (under the names the settlement's reader takes).
 */
@Serializable
data class PaiementASigner(
    @SerialName("reserve") val r: String,
    @SerialName("numero") val s: Int,
    @SerialName("montant") val m: Long,
    val marchand: String,
    val le: Long,
)

/**
 * The [paiement] signed by [signer] (the phone's offline key: the data's bytes in, the signature's
 * out, or null): the data and the signature, each Base64url, joined by a dot; null when it could
 * not be signed.
 */
fun signerPaiement(paiement: PaiementASigner, signer: (ByteArray) -> Any?): String? {
    val donnees = Json.encodeToString(PaiementASigner.serializer(), paiement).encodeToByteArray()
    val signature = signer(donnees) as? ByteArray ?: return null
    val encodeur = Base64.getUrlEncoder().withoutPadding()
    return encodeur.encodeToString(donnees) + "." + encodeur.encodeToString(signature)
}
