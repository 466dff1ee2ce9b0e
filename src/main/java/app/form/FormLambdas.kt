package app.form

import androidx.compose.ui.layout.IntrinsicMeasurable
import app.card.CardBrand
import app.field.FieldValue
import app.payment.amount.PaymentAmountType
import app.payment.details.PaymentDetails
import payment.method.PaymentAvailability
import payment.method.PaymentFormState
import org.koin.androidx.fragment.android.KoinFragmentFactory

/**
 * Holds 29 two-argument bodies chosen by [kind]. Each body casts its arguments, so a wrong
 * argument type throws ClassCastException. Any kind outside 0..28 gives Koin's fragment factory
 * (its Koin definition, called with a Scope and ParametersHolder).
 */
class FormLambdas(val kind: Int) : (Any?, Any?) -> Any? {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (kind) {
      0 -> {
        val p1 = p1 as List<app.ui.form.FormFieldItem>
        val p2 = p2 as Set<String>
        // Sections are replaced by their fields and order is kept. Any identifier in p2 is
        // dropped: [Section(a, b), c] with {b} gives [a, c].
        buildList {
          p1.forEach { item ->
            val fields: List<Any?> = when (item) {
              is app.ui.form.FormSection -> item.fields.filter { it.identifier !in p2 }
              else -> if (item.identifier !in p2) listOf(item) else emptyList()
            }
            addAll(fields)
          }
        }
      }
      // Kinds 1, 5 and 20 give the rule's config only when p1 is true, and null otherwise.
      1 -> {
        val p1 = p1 as Boolean
        val p2 = p2 as app.ui.form.SelectionRule
        if (!p1) null else p2.config
      }
      2 -> {
        val p1 = p1 as Boolean
        val p2 = p2 as String
        FieldValue(
          identifier = p2,
          isValid = p1,
        )
      }
      3 -> {
        val p1 = p1 as Boolean
        val p2 = p2 as String
        FieldValue(
          identifier = p2,
          isValid = p1,
        )
      }
      4 -> {
        val p1 = p1 as List<*>
        val p2 = p2 as CardBrand
        // An empty list or a null first element gives p2. A non-null first element must be a
        // CardBrand or the cast throws.
        p1.firstOrNull() as CardBrand? ?: p2
      }
      5 -> {
        val p1 = p1 as Boolean
        val p2 = p2 as app.ui.form.SelectionRule
        if (!p1) null else p2.config
      }
      6 -> {
        val p1 = p1 as Boolean
        val p2 = p2 as String
        FieldValue(
          identifier = p2,
          isValid = p1,
        )
      }
      7 -> {
        val p1 = p1 as Boolean
        val p2 = p2 as String
        FieldValue(
          identifier = p2,
          isValid = p1,
        )
      }
      8 -> {
        val p1 = p1 as app.feature.aujourdhui.EtatAujourdhuiClient
        val p2 = p2 as app.feature.aujourdhui.FieldChange
        // Kinds 8 to 12 each return a copy with one text field replaced, and leave p1 unchanged.
        p1.copy(
          courseText = p2,
        )
      }
      9 -> {
        val p1 = p1 as app.feature.aujourdhui.EtatAujourdhuiClient
        val p2 = p2 as app.feature.aujourdhui.FieldChange
        p1.copy(
          commandesText = p2,
        )
      }
      10 -> {
        val p1 = p1 as app.feature.aujourdhui.EtatAujourdhuiClient
        val p2 = p2 as app.feature.aujourdhui.FieldChange
        p1.copy(
          epargneText = p2,
        )
      }
      11 -> {
        val p1 = p1 as app.feature.aujourdhui.EtatAujourdhuiClient
        val p2 = p2 as app.feature.aujourdhui.FieldChange
        p1.copy(
          argentText = p2,
        )
      }
      12 -> {
        val p1 = p1 as app.feature.aujourdhui.EtatAujourdhuiClient
        val p2 = p2 as app.feature.aujourdhui.FieldChange
        p1.copy(
          messagesText = p2,
        )
      }
      13 -> {
        val p1 = p1 as String
        val p2 = p2 as Throwable
        Unit
      }
      14 -> {
        val p1 = p1 as Boolean
        val p2 = p2 as String
        FieldValue(
          identifier = p2,
          isValid = p1,
        )
      }
      15 -> {
        val p1 = p1 as app.ui.form.AddressFormState
        val p2 = p2 as Boolean
        // This mutates p1 in place and returns the same instance.
        p1.apply {
          p1.visible = p2
        }
      }
      // An error is reported only when p1 is true and p2 is null.
      16 -> {
        val p1 = p1 as Boolean
        val p2 = p2 as Int?
        if (p1 && p2 == null) {
          app.ui.form.ErrorMessage(
            code = app.R.string.error_plate_invalid,
            message = null,
          )
        } else {
          null
        }
      }
      17 -> {
        val p1 = p1 as Boolean
        val p2 = p2 as String
        FieldValue(
          identifier = p2,
          isValid = p1,
        )
      }
      18 -> {
        val p1 = p1 as String
        val p2 = p2 as app.ui.form.FieldFormatter
        p2.format(
          p1,
        )
      }
      // Unlike kinds 2, 3, 6, 7, 14, 17 and 21, the identifier comes first here.
      19 -> {
        val p1 = p1 as String
        val p2 = p2 as Boolean
        FieldValue(
          identifier = p1,
          isValid = p2,
        )
      }
      20 -> {
        val p1 = p1 as Boolean
        val p2 = p2 as app.ui.form.SelectionRule
        if (!p1) null else p2.config
      }
      21 -> {
        val p1 = p1 as Boolean
        val p2 = p2 as String
        FieldValue(
          identifier = p2,
          isValid = p1,
        )
      }
      22 -> {
        val p1 = p1 as PaymentDetails?
        val p2 = p2 as PaymentAvailability?
        p2?.available ?: false
      }
      23 -> {
        val p1 = p1 as List<*>
        val p2 = p2 as PaymentAvailability?
        if (p2 == null) {
          false
        } else {
          // With null availability or no items the result is false. One item also needs
          // singleMethodAllowed. Two or more items need only a Full or Partial amount type.
          when (p1.size) {
            0 -> false
            1 -> p2.singleMethodAllowed && (
              p2.amountType == PaymentAmountType.Full ||
                p2.amountType == PaymentAmountType.Partial
              )
            else -> p2.amountType == PaymentAmountType.Full ||
              p2.amountType == PaymentAmountType.Partial
          }
        }
      }
      // The token is returned only when enabled is exactly true. A null state or config gives
      // null.
      24 -> {
        val p1 = p1 as PaymentDetails?
        val p2 = p2 as PaymentFormState?
        if (p2?.sectionConfig?.enabled == true) p1?.token else null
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
