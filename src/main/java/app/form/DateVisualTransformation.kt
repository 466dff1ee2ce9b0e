package app.form

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** Shows the digits typed for a date as jj/mm/ then the year's [chiffresAnnee] digits; the typed text itself is left as it is. */
class DateVisualTransformation(private val chiffresAnnee: Int) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val chiffres = text.text.take(4 + chiffresAnnee)
        val affiche = buildString {
            chiffres.forEachIndexed { i, c ->
                if (i == 2 || i == 4) append('/')
                append(c)
            }
        }
        val correspondance = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                val o = offset.coerceAtMost(chiffres.length)
                return o + (if (o > 2) 1 else 0) + (if (o > 4) 1 else 0)
            }
            override fun transformedToOriginal(offset: Int): Int =
                (offset - (if (offset > 2) 1 else 0) - (if (offset > 5) 1 else 0)).coerceIn(0, chiffres.length)
        }
        return TransformedText(AnnotatedString(affiche), correspondance)
    }
}
