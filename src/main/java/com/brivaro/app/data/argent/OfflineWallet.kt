package com.brivaro.app.data.argent

import app.assistant.Request2
import app.network.ErrorResult
import app.network.JsonCodec
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import app.security.CLE_HORS_LIGNE
import app.security.ensureSigningKey
import com.brivaro.app.core.offline.OfflineOperationQueue
import com.brivaro.app.core.offline.OperationEnFile
import com.brivaro.app.domain.horsligne.ReserveLocale
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.util.Base64
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import network.KeyValueStore

/**
 * The offline wallet of this phone: its reserve, kept in [storage], set aside on the server with
 * the PIN, and spent by payments signed with the phone's keystore key (`CLE_HORS_LIGNE`); each
 * payment signed is queued for settlement in the [OfflineOperationQueue].
 */
class OfflineWallet(val storage: KeyValueStore) {
    fun reserveCourante(): ReserveLocale? = storage.read(FICHIER)?.let {
        runCatching { JsonCodec.json.decodeFromString(ReserveLocale.serializer(), it) }.getOrNull()
    }

    private fun garder(reserve: ReserveLocale): Boolean =
        storage.write(FICHIER, JsonCodec.json.encodeToString(ReserveLocale.serializer(), reserve))

    /** Forgets the local reserve once the server no longer holds it (settled, or given back). */
    suspend fun synchroniser(argent: ArgentRemote) {
        val locale = reserveCourante() ?: return
        val serveur = (safeApiCall { argent.reserves() } as? SuccessResult)?.data ?: return
        if (serveur.none { it.id == locale.id }) storage.delete(FICHIER)
    }

    /**
     * Sets [montant] aside for offline payments, taken from the wallet after the [pin]; [cle] makes
     * a replay of the same request debit once. Null when done, else the message to show.
     */
    suspend fun mettreDeCote(argent: ArgentRemote, montant: Long, pin: String, cle: String): String? {
        val clePublique = clePublique() ?: return "Ce téléphone n'a pas pu créer sa clé de paiement hors ligne."
        return when (val r = safeApiCall { argent.reserver(CorpsReserve(montant, clePublique, pin), cle) }) {
            is SuccessResult -> {
                val maintenant = System.currentTimeMillis()
                val expire = maintenant + DUREE_RESERVE_MS
                val reserve = ReserveLocale(r.data.reserve.id, r.data.reserve.montant, r.data.reserve.montant, r.data.certificat,
                    expire, expire + DELAI_REGLEMENT_MS)
                if (garder(reserve)) null else "La réserve n'a pas pu être enregistrée sur ce téléphone."
            }
            is ErrorResult -> r.message
            NetworkError -> "Connexion impossible : rien n'a été mis de côté."
        }
    }

    /**
     * Signs a payment of [montant] to [marchand] from the reserve, lowers the reserve and queues its
     * settlement in [file]. Its success is the text the merchant reads (the QR code), its failure
     * the message to show; nothing is spent unless the payment is signed and the reserve saved.
     */
    fun payer(montant: Long, marchand: String, file: OfflineOperationQueue): Result<String> {
        val reserve = reserveCourante() ?: return Result.failure(IllegalStateException("Aucune réserve hors ligne."))
        val maintenant = System.currentTimeMillis()
        if (reserve.expireLeMs <= maintenant) return Result.failure(IllegalStateException("Votre réserve a expiré."))
        if (montant <= 0 || montant > reserve.restant) {
            return Result.failure(IllegalArgumentException("Le montant doit être couvert par votre réserve (${Request2.formatThousands(reserve.restant)} GNF)."))
        }
        val donnees = buildJsonObject {
            put("reserve", reserve.id); put("numero", reserve.numero); put("montant", montant); put("marchand", marchand); put("le", maintenant)
        }.toString().encodeToByteArray()
        val signature = signer(donnees)
            ?: return Result.failure(IllegalStateException("Ce téléphone n'a pas pu signer le paiement : rien n'a été dépensé."))
        val encodeur = Base64.getUrlEncoder().withoutPadding()
        val corps = CorpsReglementHorsLigne(reserve.certificat, encodeur.encodeToString(donnees) + "." + encodeur.encodeToString(signature))
        if (!garder(reserve.copy(restant = reserve.restant - montant, numero = reserve.numero + 1))) {
            return Result.failure(IllegalStateException("La réserve n'a pas pu être enregistrée : rien n'a été dépensé."))
        }
        val texte = JsonCodec.json.encodeToString(CorpsReglementHorsLigne.serializer(), corps)
        file.saveOperation(
            OperationEnFile("hl-${reserve.id}-${reserve.numero}", OfflineOperationQueue.OFFLINE_ENDPOINTS.first(), texte,
                "Paiement hors ligne · ${Request2.formatThousands(montant)} GNF", reserve.reglementJusquAuMs, maintenant),
        )
        return Result.success(texte)
    }

    private fun keyStore(): KeyStore? = runCatching {
        ensureSigningKey()
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    }.getOrNull()

    /** The phone's public key (X.509, Base64), which the server checks the payments with. */
    private fun clePublique(): String? =
        keyStore()?.getCertificate(CLE_HORS_LIGNE)?.publicKey?.encoded?.let { Base64.getEncoder().encodeToString(it) }

    private fun signer(donnees: ByteArray): ByteArray? = runCatching {
        val cle = keyStore()?.getKey(CLE_HORS_LIGNE, null) as? PrivateKey ?: return null
        Signature.getInstance("SHA256withECDSA").run { initSign(cle); update(donnees); sign() }
    }.getOrNull()

    companion object {
        private const val FICHIER = "reserve.json"
        /** Payments are signed for three days after the reserve is set aside… */
        const val DUREE_RESERVE_MS = 3L * 24 * 3600 * 1000
        /** …and settled within seven more days. */
        const val DELAI_REGLEMENT_MS = 7L * 24 * 3600 * 1000
    }
}
