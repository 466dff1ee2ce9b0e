package app.form

import androidx.compose.ui.layout.IntrinsicMeasurable
import com.stripe.android.model.CardBrand
import org.koin.androidx.fragment.android.KoinFragmentFactory

/**
 * Holds two-argument bodies chosen by [kind]. Each body casts its arguments, so a wrong
 * argument type throws ClassCastException. Any other kind gives Koin's fragment factory
 * (its Koin definition, called with a Scope and ParametersHolder). Kinds 0-3, 5-7 and 14-24
 * (Stripe form-field, address and Link payment-details internals, no public call, reached by no
 * app code) are dropped and take that branch.
 */
class FormLambdas(val kind: Int) : (Any?, Any?) -> Any? {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (kind) {
      4 -> {
        val p1 = p1 as List<*>
        val p2 = p2 as CardBrand
        // An empty list or a null first element gives p2. A non-null first element must be a
        // CardBrand or the cast throws.
        p1.firstOrNull() as CardBrand? ?: p2
      }
      8 -> {
        val p1 = p1 as app.feature.aujourdhui.EtatAujourdhuiClient
        val p2 = p2 as app.feature.aujourdhui.FieldChange
        // Kinds 8 to 12 each return a copy with one section replaced, and leave p1 unchanged.
        p1.copy(
          argent = p2,
        )
      }
      9 -> {
        val p1 = p1 as app.feature.aujourdhui.EtatAujourdhuiClient
        val p2 = p2 as app.feature.aujourdhui.FieldChange
        p1.copy(
          course = p2,
        )
      }
      10 -> {
        val p1 = p1 as app.feature.aujourdhui.EtatAujourdhuiClient
        val p2 = p2 as app.feature.aujourdhui.FieldChange
        p1.copy(
          commandes = p2,
        )
      }
      11 -> {
        val p1 = p1 as app.feature.aujourdhui.EtatAujourdhuiClient
        val p2 = p2 as app.feature.aujourdhui.FieldChange
        p1.copy(
          epargne = p2,
        )
      }
      12 -> {
        val p1 = p1 as app.feature.aujourdhui.EtatAujourdhuiClient
        val p2 = p2 as app.feature.aujourdhui.FieldChange
        p1.copy(
          messagesNonLus = p2,
        )
      }
      13 -> {
        val p1 = p1 as String
        val p2 = p2 as Throwable
        Unit
      }
      // Kinds 25 to 28 forward to intrinsic measurement. Height queries take a width and width
      // queries take a height.
      25 -> {
        val p1 = p1 as IntrinsicMeasurable
        val p2 = p2 as Int
        p1.maxIntrinsicHeight(
          width = p2,
        )
      }
      26 -> {
        val p1 = p1 as IntrinsicMeasurable
        val p2 = p2 as Int
        p1.minIntrinsicWidth(
          height = p2,
        )
      }
      27 -> {
        val p1 = p1 as IntrinsicMeasurable
        val p2 = p2 as Int
        p1.minIntrinsicHeight(
          width = p2,
        )
      }
      28 -> {
        val p1 = p1 as IntrinsicMeasurable
        val p2 = p2 as Int
        p1.maxIntrinsicWidth(
          height = p2,
        )
      }
      else -> KoinFragmentFactory()
    }
  }
}
