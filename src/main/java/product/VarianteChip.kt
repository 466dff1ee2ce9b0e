package product

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brivaro.app.domain.marketplace.VarianteProduit

/** A product's variant (glue `app.ui.lambda.ScreenActionLambda` 28): a tap picks it into [selection]. */
@Composable
fun VarianteChip(variante: VarianteProduit, selection: MutableState<VarianteProduit?>) =
    FilterChip(selected = selection.value == variante, onClick = { selection.value = variante }, label = { Text(variante.id) })
