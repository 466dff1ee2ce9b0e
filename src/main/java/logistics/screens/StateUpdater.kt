/*
 * Routes an input callback by index to one update of a shared MutableState. Indices 0–4 replace
 * one field of a VehicleEntry through copy. Most others store the string as given or after
 * filtering or truncating it, 24 stores an Int, and 26 adds list items. The state's current type
 * must match the branch's cast, or invoke throws.
 */
package logistics.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.ui.compat.items
import marketplace.screens.LazyRowItemContent

/** Input handlers selected by [index]; each writes the entered value, filtered or truncated, into [state]. */
class MutableStateSetter(
  private val index: Int,
  private val state: MutableState<Any?>,
) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (index) {
      0 -> state.value = (state.value as VehicleEntry).copy(brand = value as String)
      1 -> state.value = (state.value as VehicleEntry).copy(model = value as String)
      // Keeps only digits, then at most four of them, so "20a245" becomes "2024".
      2 -> {
        val current = state.value as VehicleEntry
        val digits = (value as String).filter { it.isDigit() }
        state.value = current.copy(year = digits.take(4))
      }
      3 -> state.value = (state.value as VehicleEntry).copy(plate = value as String)
      4 -> state.value = (state.value as VehicleEntry).copy(color = value as String)
      5, 6, 8, 9, 10, 11, 12, 14, 15, 16, 18, 19, 22, 23, 25 -> state.value = value as String
      // Null input leaves the state unchanged, unlike index 17, which stores null.
      7 -> {
        val text = value as String?
        if (text != null) {
          state.value = text
        }
      }
      // Keeps digits and dots only, so "12,5 kg" becomes "125".
      13 -> state.value = (value as String).filter { it.isDigit() || it == '.' }
      17 -> state.value = value as String?
      20 -> state.value = (value as String).filter { it.isDigit() || it == '.' || it == ',' }
      21 -> state.value = (value as String).filter { it.isDigit() }
      24 -> state.value = value as Int
      // This branch never writes the state. It adds three items to the received list scope, and
      // each item's content gets the state.
      26 -> (value as LazyListScope).items(3, itemContent = LazyRowItemContent(state))
      27 -> state.value = (value as String).take(80)
      // Keeps at most two digits, so "1a23" becomes "12".
      28 -> state.value = (value as String).filter { it.isDigit() }.take(2)
      else -> state.value = (value as String).take(250)
    }
  }
}
