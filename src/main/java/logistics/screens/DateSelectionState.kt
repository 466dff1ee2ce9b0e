package logistics.screens

/** What a typed date gives: nothing typed yet, an accepted date ([Acceptee]) or a refusal ([Refused]). */
sealed interface DateSelectionState {
    data object Empty : DateSelectionState
}
