package unnamed;

import android.content.SharedPreferences;

/** App-wide state FastApp.onCreate sets up: the "ajustes" settings every screen reads. */
public final class AppState {
    /** The "ajustes" preferences; set by FastApp.onCreate before any screen runs. */
    public static SharedPreferences prefs;

    private AppState() {
    }

    /**
     * The top tab bar of the screens: one tab per section (EXTRAS only while Coroutines.showExtras),
     * tagged with its Sections value, inside the LinearLayout 2131362091; selected is highlighted.
     * A tab opens its screen (the live channels, the events, the radios, the category page PaginaActivity of a
     * catalogue type, or for the extras their full grid, which no page type loads); leading
     * and trailing are optional views placed before and after the tabs.
     */
    public static android.widget.LinearLayout createTabBar(android.app.Activity activity, Sections selected, android.view.View leading, android.view.View trailing) {
        // Sizes are in dp scaled by density; at density 2.0, pad is 16 px and the bar's side
        // padding is 32 px.
        float density = activity.getResources().getDisplayMetrics().density;
        android.widget.LinearLayout bar = new android.widget.LinearLayout(activity);
        bar.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        bar.setGravity(android.view.Gravity.CENTER_VERTICAL);
        int pad = (int) (8.0F * density);
        bar.setPadding(pad * 2, pad, pad * 2, pad);
        if (leading != null) {
            // Views show in the order they are added: leading first, then the tab strip, then
            // trailing.
            bar.addView(leading);
        }
        android.widget.LinearLayout tabs = new android.widget.LinearLayout(activity);
        tabs.setId(2131362091);
        tabs.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 gives the tab strip all the space that leading and trailing leave,
        // which keeps trailing at the right end.
        bar.addView(tabs, new android.widget.LinearLayout.LayoutParams(0, -2, 1.0F));
        // One tab per Sections value, in declaration order; the tag lets later code find the tab
        // of a section.
        for (final Sections section : Sections.values()) {
            android.widget.TextView tab = new android.widget.TextView(activity);
            tab.setText(section.label);
            tab.setTag(section);
            tab.setTextSize(16.0F);
            // The selected tab is opaque white; the others are white with alpha 0xB3 out of 0xFF.
            tab.setTextColor(section == selected ? 0xFFFFFFFF : 0xB3FFFFFF);
            tab.setTypeface(null, section == selected ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
            tab.setSelected(section == selected);
            tab.setFocusable(true);
            tab.setClickable(true);
            tab.setPadding(pad * 2, pad, pad * 2, pad);
            // 0 is VISIBLE and 8 is GONE, so a hidden EXTRAS tab takes no room. showExtras is read
            // only when the bar is built.
            tab.setVisibility(section != Sections.EXTRAS || Coroutines.showExtras ? 0 : 8);
            tab.setOnClickListener(view -> {
                // Tapping the current section starts nothing, so that screen is never stacked on
                // itself.
                if (section == selected) {
                    return;
                }
                // Screens named by class name (this state class is shared by every screen); a page
                // gets "pagina.tipo", the grid GradeIntents' extras "grade.tipo" and "grade.filtro". 67108864 | 536870912
                // is CLEAR_TOP | SINGLE_TOP: the live screen already open is reused.
                android.content.Intent intent = section == Sections.EVENTOS
                        ? new android.content.Intent().setClassName(activity, "br.com.Zenlara.tv.EventosActivity")
                        : section == Sections.RADIOS
                        ? new android.content.Intent().setClassName(activity, "br.com.Zenlara.tv.RadiosActivity")
                        : section.slug == null
                        ? new android.content.Intent().setClassName(activity, "br.com.Zenlara.tv.MainActivity").setFlags(67108864 | 536870912)
                        : section != Sections.EXTRAS
                        ? new android.content.Intent().setClassName(activity, "br.com.Zenlara.tv.PaginaActivity").putExtra("pagina.tipo", section.slug)
                        : new android.content.Intent().setClassName(activity, "br.com.Zenlara.tv.GradeActivity").putExtra("grade.tipo", section.slug).putExtra("grade.filtro", "");
                activity.startActivity(intent);
            });
            tabs.addView(tab);
        }
        if (trailing != null) {
            bar.addView(trailing);
        }
        return bar;
    }
}
