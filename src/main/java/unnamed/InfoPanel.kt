package unnamed

import android.content.Context
import android.widget.TextView

/*
 * The preview panel (AudioFocusManager) and its option (ChoiceOption) under the names
 * SuspendInfoLoader.loadInfo reads them by.
 */

/** The panel's line under the title, which the loaded details (rating, genres...) replace. */
val AudioFocusManager.infoView: TextView get() = subtitleView

/** The synopsis line of the panel. */
val AudioFocusManager.synopsisView: TextView get() = detailView

/** The screen the panel is on. */
val AudioFocusManager.context: Context get() = activity

/** Marks the panel's title as a favourite (selected state) or not. */
fun AudioFocusManager.updateFavorite(favorite: Boolean) {
    // Only the selected state changes; how that looks depends on the title view's state-list
    // resources.
    titleView.isSelected = favorite
}

/** The option's TMDB id (0 when unknown). */
val ChoiceOption.contentId: Int get() = tmdbId

/** ChoiceOption names a whole title, never one season: 0, which loadInfo reads as no season filter. */
val ChoiceOption.seasonNumber: Int get() = 0
