/*
 * Concrete section adapter inflating item_game_section for every section row.
 */
package com.dravavel.browser.light.ui.games

import com.dravavel.browser.light.R

open class GameSectionAdapter : AdvertSectionAdapter() {
    override val sectionLayoutId: Int = R.layout.item_game_section
}
