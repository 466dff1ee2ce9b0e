package app.activation.data

import app.ui.screens.ApiClient
import org.json.JSONObject

/** Turns on the delivery of plis (mail from services) to my identity, through the identity app's [ApiClient]. */
class ActivationRepository {
    /** The server's answer: `active`, the count of `plis` waiting, its `message` for me. Blocking. */
    fun activer(client: ApiClient): JSONObject = client.request("POST", "/moi/plis/activation", JSONObject())
}
