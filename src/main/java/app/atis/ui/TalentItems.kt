/*
 * Renders four independent items of the talent page's lazy list. Each wraps its content in
 * composeIn and ignores the LazyItemScope. The header and passport cards only read the data they
 * are given. The two navigation items push screen instances onto the shared Navigator, so the back
 * action returns to the talent page.
 */
package app.atis.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.ui.unit.dp
import app.navigation.screens.EmploiDevenirPrestataire1Screen
import app.navigation.screens.EmploiMesCandidatures1Screen
import app.navigation.screens.EmploiScreen
import app.ui.components.ClickableCard
import cafe.adriel.voyager.navigator.Navigator
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.ui.compat.composeIn
import app.ui.components.AppCard
import com.brivaro.app.data.atis.TalentPassport
import com.brivaro.app.data.atis.TalentProfile

/** The talent page's head (compiled form, glue `IndexedItem` 9): my name. */
class TalentProfileHeader(private val profile: TalentProfile) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, changed) {
        // With both names missing the join gives an empty string, and the fixed title is shown
        // instead.
        Text(listOfNotNull(profile.prenom, profile.nom).joinToString(" ").ifBlank { "Mon profil talent" },
            style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.current().textPrimary)
    }
}

/** My talent passport: its number, verified missions, average rating, reliability and completion. */
class TalentPassportCard(private val passport: TalentPassport) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, changed) {
        AppCard(Modifier.fillMaxWidth()) {
            Text("Passeport ${passport.passportNumber}", fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
            // format uses the default locale, so the decimal separator can be a comma. A rating of
            // 3.96 shows as 4.0, with the digit rounded to one place.
            Text("${passport.missionsVerifiees} missions vérifiées · note ${"%.1f".format(passport.noteMoyenne)}", color = AppColors.current().textSecondary)
            // toInt truncates, so a reliability of 87.9 reads as 87 %.
            Text("Fiabilité ${passport.scoreFiabilite.toInt()} % · profil complet à ${passport.tauxCompletion.toInt()} %", color = AppColors.current().textSecondary)
        }
    }
}

/** The talent page's way to the job offers (compiled form, glue `IndexedItem` 9). */
class TalentNavigationItem(private val navigator: Navigator) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, changed) {
        // This pushes EmploiScreen instead of replacing the talent page, so the talent page stays
        // under it on the stack.
        ClickableCard(Modifier.fillMaxWidth(), onClick = { navigator.push(EmploiScreen.instance) }) {
            Text("Offres d'emploi", fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
            Text("Les offres qui recrutent maintenant", color = AppColors.current().textSecondary)
        }
    }
}

/** The talent page's actions: my applications, becoming a provider. */
class TalentActionsItem(private val navigator: Navigator) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, changed) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both buttons weigh 1f, so they split the row in equal halves around the 8 dp gap.
            OutlinedButton(onClick = { navigator.push(EmploiMesCandidatures1Screen.instance) }, modifier = Modifier.weight(1f)) { Text("Mes candidatures") }
            OutlinedButton(onClick = { navigator.push(EmploiDevenirPrestataire1Screen.instance) }, modifier = Modifier.weight(1f)) { Text("Devenir prestataire") }
        }
    }
}
