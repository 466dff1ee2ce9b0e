package app.conversation.state

import androidx.compose.runtime.Composer

/** The add icon of the conversations list's button: the savings screens' `epargne.ui.AddIconContent`. */
object AddIconContent : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        epargne.ui.AddIconContent.instance.invoke(composer, changed)
    }
}
