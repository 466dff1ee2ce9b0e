/*
 * Renders one of several small text or banner UIs from a single string, chosen by an integer
 * branch. Instances act as three-argument functions. The second argument must be a Composer, the
 * third an integer change mask, and the first is ignored. invoke either skips the current group or
 * runs Content on the supplied composer. Content's when on branch then picks a Text, ErrorBanner,
 * RideParcelComponents or SwapBannerContent call.
 */
package app.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.theme.AppColors
import app.dortalin.screens.RideParcelComponents
import app.restaurant.screen.SwapBannerContent
import feature.wallet.screens.ErrorBanner
import com.brivaro.app.domain.immobilier.libelleImmo
import com.brivaro.app.domain.immobilier.STATUTS_INCIDENT
import java.util.Locale

/**
 * Both fields are fixed at construction. Text is the only data shown, and branch alone decides
 * which UI the instance draws on every call.
 */
class ComposeContentLambda(
    val text: String,
    val branch: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is never read, and the result is Unit whenever both casts succeed.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        // Any Number is accepted here; toInt truncates, so a Long mask keeps only its low 32 bits.
        val changed = (p3 as Number).toInt()
        // Every branch but the AnimatedVisibility content skips when its scope is unchanged.
        if (branch != 2 && (changed and 0x11) == 16 && composer.skipping) {
            // The mask test passes only when bit 0x10 is set and bit 0x01 is clear. For example,
            // changed = 16 masks to 16 and can skip, while 17 masks to 17 and renders. Skipping
            // also needs the composer to report that it may skip.
            composer.skipToGroupEnd()
        } else {
            // Wrapping Content in a lambda lets the cast below call it directly with this composer
            // and a change mask of zero.
            val content: @Composable () -> Unit = { Content() }
            // A composable lambda is compiled to a (Composer, Int) function, so it can run on the given composer.
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        }
        return Unit
    }

    @Composable
    private fun Content() {
        // Branch 2 has no case of its own, so it, like any unlisted value, reaches the compact
        // banner in the else case.
        when (branch) {
            0 -> {
                androidx.compose.material.Text(
                    text = text,
                    style = androidx.compose.material.MaterialTheme.typography.body1
                )
            }
            1 -> {
                androidx.compose.material3.Text(
                    text = text
                )
            }
            3 -> {
                ErrorBanner.full(text)
            }
            // Shows an ellipsis only when text is exactly "accept". Any other value, including an
            // empty one, shows the fixed label.
            4 -> {
                androidx.compose.material3.Text(
                    text = if (text == "accept") "..." else "Accepter"
                )
            }
            5 -> {
                androidx.compose.material3.Text(
                    text = if (text == "reject") "..." else "Refuser"
                )
            }
            6 -> {
                androidx.compose.material3.Text(
                    text = text,
                    color = AppColors.current().primary,
                    style = androidx.compose.material3.MaterialTheme.typography.bodyLarge
                )
            }
            7 -> {
                ErrorBanner.full(text)
            }
            8 -> {
                ErrorBanner.compact(text)
            }
            9 -> {
                ErrorBanner.full(text)
            }
            10 -> {
                RideParcelComponents.section(text)
            }
            11 -> {
                // The caller's text is appended after a fixed prefix and separator.
                androidx.compose.material3.Text(
                    text = "Appeler le candidat · $text"
                )
            }
            12 -> {
                ErrorBanner.full(text)
            }
            13 -> {
                // Blank or whitespace-only text shows the prompt to pick a date; anything else
                // shows the change label.
                androidx.compose.material3.Text(
                    text = if (text.isBlank()) "Choisir une date" else "Changer"
                )
            }
            14 -> {
                // Any status other than "signale" is looked up with libelleImmo in
                // STATUTS_INCIDENT. The label is lower-cased with Locale.ROOT, so the result does
                // not depend on the device locale.
                val label = if (text == "signale") {
                    "Rouvrir"
                } else {
                    "Marquer « ${libelleImmo(STATUTS_INCIDENT, text).lowercase(Locale.ROOT)} »"
                }
                androidx.compose.material3.Text(
                    text = label
                )
            }
            15 -> {
                ErrorBanner.compact(text)
            }
            16 -> {
                ErrorBanner.full(text)
            }
            17 -> {
                androidx.compose.material3.Text(
                    text = "Appeler $text"
                )
            }
            18 -> {
                // Only the exact value "annulee" gives the cancel label; every other value gives
                // the concluded label.
                androidx.compose.material3.Text(
                    text = if (text == "annulee") "Annuler la vente" else "Déclarer conclue"
                )
            }
            19 -> {
                ErrorBanner.full(text)
            }
            20 -> {
                ErrorBanner.full(text)
            }
            21 -> {
                ErrorBanner.compact(text)
            }
            22 -> {
                ErrorBanner.full(text)
            }
            23 -> {
                ErrorBanner.compact(text)
            }
            24 -> {
                ErrorBanner.full(text)
            }
            25 -> {
                // Branches 25 and 26 differ only in typography, small versus medium, and both use
                // the secondary colour.
                androidx.compose.material3.Text(
                    text = text,
                    color = AppColors.current().secondary,
                    style = androidx.compose.material3.MaterialTheme.typography.bodySmall
                )
            }
            26 -> {
                androidx.compose.material3.Text(
                    text = text,
                    color = AppColors.current().secondary,
                    style = androidx.compose.material3.MaterialTheme.typography.bodyMedium
                )
            }
            27 -> {
                // Only the exact value "ouverte" gives the withdraw label; any other value offers
                // cancelling the mission.
                androidx.compose.material3.Text(
                    text = if (text == "ouverte") "Retirer" else "Annuler la mission"
                )
            }
            28 -> {
                SwapBannerContent.show(text)
            }
            else -> {
                ErrorBanner.compact(text)
            }
        }
    }
}
