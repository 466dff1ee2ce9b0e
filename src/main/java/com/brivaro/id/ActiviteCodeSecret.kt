package com.brivaro.id

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import app.ui.composables.ThemedSurface
import identite.ChallengeBack
import app.ui.screens.ApiClient
import app.ui.screens.BookingViewModel
import app.ui.screens.ResumeSecretCodeJob
import app.ui.screens.SecretCodeAction
import app.ui.screens.ThemeSetup
import kotlinx.coroutines.launch

/**
 * My secret code, which guards my shares: typed twice, then set on the server (`POST /moi/code`).
 * A code already set is taken up again after my ID's chip is read ([ActivitePuce] through
 * [lanceur], then [ResumeSecretCodeJob]). Its gestures are [SecretCodeAction]'s kinds.
 */
class ActiviteCodeSecret : AppCompatActivity() {
    lateinit var client: ApiClient

    val loading = mutableStateOf(false)
    val saisie = mutableStateOf("")

    /** The code typed first, waiting for its confirmation. */
    val pendingValue = mutableStateOf<String?>(null)
    val message = mutableStateOf<String?>(null)

    /** The length of the code set on the server, once known. */
    val codeLength = mutableStateOf<Int?>(null)

    /** Reads my ID's chip; its bytes prove the code's holder when the code is taken up again. */
    val lanceur = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch { ResumeSecretCodeJob(result.data?.getByteArrayExtra("puce"), this@ActiviteCodeSecret).run() }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ThemeSetup.appliquer(this)
        client = ApiClient(getString(R.string.api_base_url), null)
        setContent {
            ThemedSurface(content = rememberComposableLambda(-1241677697, true, ChallengeBack(this)))
        }
        SecretCodeAction(this, 0)()
    }

    /** Takes the typed code first, then its confirmation, then sets it on the server; with nothing typed the page keeps its message (the chip step's answer, [ResumeSecretCodeJob]). */
    fun validate() {
        val saisi = saisie.value
        val premier = pendingValue.value
        when {
            saisi.length !in 4..6 -> if (saisi.isNotEmpty()) message.value = getString(R.string.code_format)
            premier == null -> {
                pendingValue.value = saisi
                saisie.value = ""
                message.value = null
            }
            premier != saisi -> {
                pendingValue.value = null
                saisie.value = ""
                message.value = getString(R.string.code_different)
            }
            else -> {
                loading.value = true
                lifecycleScope.launch(block = BookingViewModel(this, saisi, null))
            }
        }
    }
}
