package ui

import cafe.adriel.voyager.navigator.Navigator

/** What holds the navigator a back action pops (glue `app.ui.actions.MultiLambda` 20). */
fun interface NavigationHost {
    fun navigator(): Navigator
}
