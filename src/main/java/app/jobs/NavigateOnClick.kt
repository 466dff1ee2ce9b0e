package app.jobs

import app.atis.FlowRunner

/** The Emploi offers' retry on their model (the one kind the sources build, 1): the last search again. */
class NavigateOnClick(private val viewModel: FlowRunner, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() = viewModel.relancer()
}
