package br.com.Zenlara.tv;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.coroutines.Continuation;

import unnamed.ActivityLike;
import unnamed.AndroidUtil;
import unnamed.CallbackTask2;
import unnamed.CoroutineBuilders;
import unnamed.Dispatchers;
import unnamed.Function2;
import unnamed.ImageLoaders;
import unnamed.ImageRequestBuilder;
import unnamed.RadioCatalog;
import unnamed.RadioEntry;
import unnamed.RecentRadios;
import unnamed.RequestExtras;
import unnamed.SuspendInfoLoader;

/**
 * Radio stations: shows the saved radio list at once, then the downloaded one when it differs
 * (SuspendInfoLoader.loadList). Picking a station stores it among the recent ones and plays it in
 * MainActivity's radio mode (CallbackTask2 kind 19).
 */
public final class RadiosActivity extends ActivityLike {
    /** The list on screen, as loaded (saved or downloaded), before the recent stations are moved up. */
    public List radios = new ArrayList();
    public LinearLayout lista;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radios);
        lista = (LinearLayout) findViewById(R.id.radiosLista);
        Function2 block = (scope, completion) -> new SuspendInfoLoader().loadList(this, (Continuation) completion);
        CoroutineBuilders.launch(AndroidUtil.lifecycleScope(this), Dispatchers.Main, block, 2);
    }

    @Override
    protected final void onRestart() {
        super.onRestart();
        // Back from the player: the station just played is now the most recent one.
        showRadios(radios);
    }

    /** The stations saved by the last accepted download (files/radios.txt); empty before the first one. */
    public final List readSavedRadios() {
        return RadioCatalog.stations(this);
    }

    /**
     * Draws the list: the recent stations first, most recent first, then the others in list order;
     * the first row gets the focus.
     */
    public final void showRadios(List list) {
        // The list is kept in its loaded order so that onRestart can sort it again by the updated
        // recent stations.
        radios = list;
        ArrayList recents = RecentRadios.load(this);
        ArrayList ordered = new ArrayList();
        // For example, recents [B, A] and list [A, B, C] give [B, A, C].
        for (Object name : recents) {
            for (Object item : list) {
                // Names in recents with no matching station are skipped, and the contains check
                // keeps a station from being added twice when its name appears more than once
                // among the recent ones.
                if (((RadioEntry) item).name.equals(name) && !ordered.contains(item)) {
                    ordered.add(item);
                }
            }
        }
        for (Object item : list) {
            if (!ordered.contains(item)) {
                ordered.add(item);
            }
        }
        lista.removeAllViews();
        for (Object item : ordered) {
            lista.addView(createRow((RadioEntry) item));
        }
        // An empty list draws no rows and asks for no focus.
        if (lista.getChildCount() > 0) {
            lista.getChildAt(0).requestFocus();
        }
    }

    /** One station row: its initial (until the logo loads over it), logo and name; a click plays it. */
    private View createRow(RadioEntry radio) {
        // The row takes its layout parameters from lista but is only attached by showRadios.
        View row = getLayoutInflater().inflate(R.layout.item_radio, lista, false);
        TextView initialView = (TextView) row.findViewById(R.id.radioInicial);
        ImageView logo = (ImageView) row.findViewById(R.id.radioLogo);
        ((TextView) row.findViewById(R.id.radioNome)).setText(radio.name);
        // The first letter or digit of the name, as the radio panel of MainActivity shows it.
        String initial = "";
        // A name with no letter or digit leaves the initial empty.
        for (int i = 0; i < radio.name.length(); i++) {
            char c = radio.name.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                // Locale.ROOT keeps the initial the same whatever the device language is.
                initial = String.valueOf(c).toUpperCase(Locale.ROOT);
                break;
            }
        }
        initialView.setText(initial);
        // With no logo, the row shows only the initial.
        if (radio.logo != null) {
            ImageRequestBuilder request = new ImageRequestBuilder(this);
            request.data = radio.logo;
            RequestExtras.target(request, logo);
            ImageLoaders.get(this).enqueue(request.build());
        }
        row.setOnClickListener(view -> new CallbackTask2(this, radio, (byte) 19).invoke());
        return row;
    }
}
