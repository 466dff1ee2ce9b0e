/*
 * Builds tab-selection callbacks that make the given tab current on the navigator, whatever kind
 * is passed.
 */
package app.navigation2

import cafe.adriel.voyager.navigator.tab.Tab
import cafe.adriel.voyager.navigator.tab.TabNavigator

private val TabSelectorListener = { kind: Int, navigator: TabNavigator -> { t: Tab ->
            when (kind) {
                0 -> navigator.current = t
                else -> navigator.current = t
            }
        } }
