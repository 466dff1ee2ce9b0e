/*
 * Links the device under the did fetched for the stored key pair, then reloads; any exception
 * gives null.
 */
package app.ui.screens

import com.brivaro.id.ActiviteAdresse

class AddressSyncLambda(private val activity: ActiviteAdresse) {
    suspend operator fun invoke(): Any? = runCatching {
        val keyPair = CredentialStore.keyPair(activity)
        val did = activity.client.fetchDid(keyPair)
        activity.client.linkDevice(keyPair, did)
        activity.client.reload()
    }.getOrNull()
}
