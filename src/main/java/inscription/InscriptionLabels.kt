package inscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn

/** A sign-up button's label « [text] », in the compiled form `InscriptionComposables`' lambdas hold (a button's `RowScope` content). */
open class InscriptionLabel(private val text: String) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composeIn(composer, changed) { Text(text) }
}

/** The labels of the code step's resend and of the birth date picker's buttons (`InscriptionComposables`). */
object Address {
    @JvmField val numeroLambda = InscriptionLabel("Renvoyer le code")
    @JvmField val codeLambda = InscriptionLabel("OK")
    @JvmField val identiteLambda = InscriptionLabel("Annuler")
}

/** The password step's button label (`InscriptionComposables.passwordLambda`). */
object ActionLambda : InscriptionLabel("Continuer")

/** The PIN pad's erase label (`InscriptionComposables.pinLambda`). */
object ClientSecretHandler : InscriptionLabel("Effacer")

/** The welcome step's button label (`InscriptionComposables.bienvenueLambda`). */
object PriceFormatter : InscriptionLabel("Commencer")
