package wallet

import com.brivaro.id.ActivitePresenter

/** « Scanner une autre demande »: the presenter's page starts over, its reading of a request included. */
class PresenterCallback(
    private val presenter: ActivitePresenter,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        presenter.recreate()
    }
}
