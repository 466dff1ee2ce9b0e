/*
 * Holds one AutoDebitFieldsScopeUpdate as the next confirmation option.
 */
package app.launcher

import app.confirmation.AutoDebitFieldsScopeUpdate

data class LauncherArguments(
    val nextConfirmationOption: AutoDebitFieldsScopeUpdate
)
