package com.brivaro.app.core.di

import feature.home.FeaturedItem
import feature.home.SearchBarState

/** The key of a list element, as its [kind] tells: 27 a category of the home, by its name; 28 a featured entry of the home, by its title. */
class KeySelector(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = if (kind == 27) (item as SearchBarState).query else (item as FeaturedItem).titre
}
