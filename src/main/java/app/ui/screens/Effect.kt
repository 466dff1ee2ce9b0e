package app.ui.screens

import com.brivaro.id.ActiviteCodeSecret
import org.json.JSONObject
import java.util.Base64

/** Asks to take my secret code up again, with my ID chip's bytes when they were read. */
class Effect(private val bytes: ByteArray?, private val secret: ActiviteCodeSecret) {
    fun run(): Result<JSONObject> = runCatching {
        val corps = JSONObject()
        bytes?.let { corps.put("puce", Base64.getEncoder().encodeToString(it)) }
        secret.client.request("POST", "/moi/code/reprise", corps)
    }
}
