package ecrans

import org.json.JSONObject

/** The step of the signing screen. */
sealed interface EtatSignature

object SignatureEnChargement : EtatSignature

/** The envelope to sign, as the server gave it. */
data class SignatureChargee(val enveloppe: JSONObject) : EtatSignature

data class SignatureEnEchec(val message: String) : EtatSignature
