package app.restaurant.screen

import com.brivaro.app.data.restaurant.Plat
import androidx.compose.material3.TextButton
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Switch
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.ui.compat.composeIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.brivaro.app.data.restaurant.Restaurant
import kotlinx.datetime.Instant

/** The banners that the merged lambdas show. */
object SwapBannerContent {
    @Composable
    fun show(text: String) = Text(
        text,
        Modifier.fillMaxWidth().background(AppColors.current().primary.copy(alpha = 0.12f)).padding(12.dp),
        color = AppColors.current().textPrimary,
    )

    /** The banner of [show] with its text in bold when [bold] (the restart lambda `ComposableTextLambda` draws it again). */
    @Composable
    @JvmStatic
    fun SwapBanner(text: String, bold: Boolean) = Text(
        text,
        Modifier.fillMaxWidth().background(AppColors.current().primary.copy(alpha = 0.12f)).padding(12.dp),
        color = AppColors.current().textPrimary,
        fontWeight = if (bold) androidx.compose.ui.text.font.FontWeight.Bold else null,
    )

    /** A banner tinted with the ARGB [colour]: [title] above [text]. */
    @Composable
    fun SwapBannerRow(title: String, colour: Long, text: String) =
        Column(Modifier.fillMaxWidth().background(Color(colour).copy(alpha = 0.12f)).padding(12.dp)) {
            Text(title, color = Color(colour))
            Text(text, color = AppColors.current().textPrimary)
        }

    /** The compiled form its restart lambda calls. */
    @JvmStatic
    fun SwapBannerRow(changed: Int, colour: Long, composer: Composer, title: String, text: String) =
        composeIn(composer, changed) { SwapBannerRow(title, colour, text) }

    /**
     * A banner with a switch, which the restart lambda `app.ui.form.ComposableSwitchLambda` 7 draws
     * again: [title] over [text], a tap runs [onClick]; the switch shows [checked] and hands its
     * change to [onCheckedChange] while [enabled].
     */
    @Composable
    @JvmStatic
    fun Banner(checked: Boolean, enabled: Boolean, title: String, onClick: () -> Unit, text: String, onCheckedChange: (Boolean) -> Any?) =
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).background(AppColors.current().primary.copy(alpha = 0.12f)).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(title, color = AppColors.current().primary)
                Text(text, color = AppColors.current().textPrimary)
            }
            Switch(checked = checked, onCheckedChange = { onCheckedChange(it) }, enabled = enabled)
        }

    /** Whether [restaurant] takes orders at [now]: open until its closing time, or closed and why, and when it reopens. */
    @Composable
    @JvmStatic
    fun render(restaurant: Restaurant, now: Instant) = show(
        if (restaurant.ouvert) "Ouvert" + (restaurant.fermeA?.let { " · ferme à $it" } ?: "")
        else listOfNotNull("Fermé", restaurant.motif, restaurant.prochaineOuverture?.let { rouvre ->
            runCatching { Instant.parse(rouvre) }.getOrNull()?.let { "rouvre dans ${(it - now).inWholeMinutes.coerceAtLeast(0)} min" } ?: "rouvre $rouvre"
        }).joinToString(" · ")
    )

    /** A dish of the menu: its name and price; a tap runs [onClick], « Ajouter » hands one portion to [onAjouter]. */
    @Composable
    @JvmStatic
    fun platCard(plat: Plat, onClick: () -> Unit, onAjouter: (Int) -> Unit) =
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(plat.nom, color = AppColors.current().textPrimary)
                Text("${plat.prix} GNF", color = AppColors.current().textSecondary)
            }
            TextButton(onClick = { onAjouter(1) }, enabled = CartHelper.unavailableReason(plat) == null) { Text("Ajouter") }
        }

    /** The banner of [show] holding [content] (`app.agence.screens.RecomposeDispatcher` 7 restarts it). */
    @Composable
    @JvmStatic
    fun swapBanner(content: @Composable () -> Any?) =
        Column(Modifier.fillMaxWidth().background(AppColors.current().primary.copy(alpha = 0.12f)).padding(12.dp)) { content() }
}
