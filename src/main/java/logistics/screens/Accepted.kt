/*
 * An accepted date selection, keeping both the chosen date and its iso string.
 */
package logistics.screens

import kotlinx.datetime.LocalDate

internal data class Acceptee(val iso: String, val date: LocalDate) : DateSelectionState
