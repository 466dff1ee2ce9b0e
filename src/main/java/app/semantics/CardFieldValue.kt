package app.semantics

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** The value a card field holds, exposed to accessibility services and tests. */
val CardFieldValueKey = SemanticsPropertyKey<String?>("CardFieldValue")
var SemanticsPropertyReceiver.cardFieldValue by CardFieldValueKey
