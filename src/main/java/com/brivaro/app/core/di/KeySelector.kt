package com.brivaro.app.core.di

import feature.home.FeaturedItem

/** The key of a list element, as its [kind] tells: 28 a featured entry of the home, by its title. */
class KeySelector(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as FeaturedItem).titre
}
