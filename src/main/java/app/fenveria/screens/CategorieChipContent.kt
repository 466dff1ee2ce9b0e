package app.fenveria.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import com.brivaro.app.domain.fenveria.CategorieCommunaute

/**
 * Content of a community category's chip, as a compiled composable lambda; [kind] 1 (the chips of
 * the glue aide.screens.ComposableContentLambda2, slot 2) is its label, the one any file builds.
 */
class CategorieChipContent(private val categorie: CategorieCommunaute, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composeIn(composer, changed) {
        Text(categorie.libelle)
    }
}
