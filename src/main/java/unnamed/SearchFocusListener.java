/*
 * Reacts to focus moving around BuscaActivity to expand or collapse its search area. Focus
 * entering the results list expands it once, remembering the search-bar view that had focus, and
 * focus returning to the search bar collapses it. Nothing happens while the activity is finishing
 * or destroyed, when the search bar container is absent, or when focus is cleared.
 */
package unnamed;

import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import br.com.Zenlara.tv.BuscaActivity;
import br.com.Zenlara.tv.R;

public final class SearchFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final BuscaActivity activity;

    public SearchFocusListener(BuscaActivity buscaActivity) {
        this.activity = buscaActivity;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        BuscaActivity buscaActivity = this.activity;
        if (buscaActivity.isFinishing() || buscaActivity.isDestroyed()) {
            return;
        }
        View searchBar = buscaActivity.findViewById(R.id.search_bar_container);
        if (searchBar != null) {
            if (newFocus != null) {
                RecyclerView recyclerView = buscaActivity.resultados;
                // An unassigned results list throws through Intrinsics.throwUninitialized instead
                // of counting as no match.
                if (recyclerView == null) {
                    Intrinsics.throwUninitialized("resultados");
                    throw null;
                }
                if (BuscaActivity.isDescendant(newFocus, recyclerView)) {
                    if (oldFocus != null && BuscaActivity.isDescendant(oldFocus, searchBar)) {
                        // Only a view inside the search bar is remembered, so moving between
                        // results keeps the earlier search-bar view.
                        buscaActivity.lastFocused = oldFocus;
                    }
                    if (!buscaActivity.expanded) {
                        // Set first so later focus moves within the results skip the expansion.
                        buscaActivity.expanded = true;
                        ViewGroup bg = (ViewGroup) buscaActivity.findViewById(R.id.search_bg);
                        if (bg != null) {
                            Transition changeBounds = new ChangeBounds();
                            changeBounds.setDuration(200L);
                            changeBounds.setInterpolator(new DecelerateInterpolator());
                            // The transition starts before the visibility changes below so the
                            // bounds change inside search_bg animates over 200 ms.
                            TransitionManager.beginDelayedTransition(bg, changeBounds);
                        }
                        View collapsedBar = buscaActivity.findViewById(R.id.search_bar_container);
                        if (collapsedBar != null) {
                            collapsedBar.setVisibility(View.GONE);
                        }
                        View expandedPanel = buscaActivity.findViewById(R.id.expanded_search_panel);
                        if (expandedPanel != null) {
                            expandedPanel.setVisibility(View.VISIBLE);
                        }
                        buscaActivity.updateResultsTitle();
                        return;
                    }
                    return;
                }
                // Runs on every focus move into the search bar, whether or not the view is
                // expanded.
                if (BuscaActivity.isDescendant(newFocus, searchBar)) {
                    buscaActivity.collapseExpanded();
                }
            }
        }
    }
}
