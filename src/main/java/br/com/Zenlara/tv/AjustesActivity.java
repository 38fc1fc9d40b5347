/*
 * Settings screen that shows headers and rows in a RecyclerView through a SettingsAdapter.
 * onCreate shows a version line with a shortened telemetry id, builds the whole row list, hands it
 * to the adapter and then attaches a task bound to this activity. addSection opens a dialog of
 * choices with the current one checked. restoreFocus redraws the list and puts focus back on a
 * row, falling back to savedIndex. Both rely on lista, which only onCreate assigns, so they must
 * not run before it.
 */
package br.com.Zenlara.tv;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityAction;
import unnamed.ActivityLike;
import unnamed.ArrayUtils;
import unnamed.Checks;
import unnamed.CollectionUtils;
import unnamed.CollectionsKt;
import unnamed.ConfigProvider;
import unnamed.DialogOption;
import unnamed.FocusRestorer;
import unnamed.ListHolder;
import unnamed.Logger;
import unnamed.OptionSelectedAction;
import unnamed.ResultCallback;
import unnamed.Screen;
import unnamed.SettingsAction;
import unnamed.SettingsAdapter;
import unnamed.SettingsHeader;
import unnamed.SettingsItem;
import unnamed.SettingsRow;
import unnamed.SettingsTask;
import unnamed.StringUtils;
import unnamed.ThemePicker;
import unnamed.TrackMenu;

public final class AjustesActivity extends ActivityLike {
    public static final int DEFAULT_INDEX = 0, stable = DEFAULT_INDEX;
    public RecyclerView lista;
    public final ThemePicker screen = new ThemePicker(this, new ActivityAction(this, (byte) 0));
    public final SettingsAdapter adapter = new SettingsAdapter(this);
    public final Logger helper = new Logger(new SettingsTask(this, (byte) 7));
    /**
     * Adapter position of a row kept as a focus fallback; -1 means none, and restoreFocus then
     * skips moving focus.
     */
    public int savedIndex = -1;

    @Override
    public final Screen getScreen() {
        return Screen.AJUSTES;
    }

    // Builds one dialog option per entry and marks the one equal to the current value.
    public final void addSection(String message, List entries, Object currentValue, ResultCallback labelExtractor, ResultCallback valueExtractor) {
        // The option list is presized to the number of entries, so it holds one DialogOption per
        // entry in entry order.
        ArrayList options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries));
        for (Object entry : entries) {
            // The checked flag comes from valuesEqual(entry, currentValue), so several options are
            // checked if several entries equal the current value. The selection action carries
            // valueExtractor and the entry for use when that option is picked.
            options.add(new DialogOption((String) labelExtractor.compute(entry), null, Checks.valuesEqual(entry, currentValue), 0, new OptionSelectedAction(valueExtractor, entry, this, (byte) 0), 26));
        }
        TrackMenu.showOptionsDialog(this, message, options, null, 24);
    }

    // Redraws the list and then moves focus back to the focused row, or to the last saved one.
    public final void restoreFocus() {
        // lista must already be set by onCreate, otherwise this read fails with a
        // NullPointerException.
        ViewGroup layoutManager = lista;
        View childView = layoutManager.getFocusedChild();
        int f;
        if (childView != null) {
            ListHolder holder = (ListHolder) lista.getChildViewHolder(childView);
            RecyclerView owner;
            int iView;
            // The position becomes -1 when no holder is found, and -1 is turned into null so that
            // savedIndex is used. For example, a focused row at position 5 gives f = 5, while a
            // focused view with no adapter position gives f = savedIndex.
            if (holder != null && (owner = lista) != null) {
                iView = owner.getChildAdapterPosition(childView);
            } else {
                iView = -1;
            }
            Integer ref$ObjectRef = iView;
            if (iView == -1) {
                ref$ObjectRef = null;
            }
            if (ref$ObjectRef != null) {
                f = ref$ObjectRef;
            } else {
                f = savedIndex;
            }
        } else {
            f = savedIndex;
        }
        // The position is read before refresh, so f names the row that had focus before the
        // redraw.
        adapter.refresh();
        if (f != -1) {
            View layoutManager3 = lista;
            // Posting defers the focus change until after the list has handled the refresh, when
            // the row at f can be laid out.
            layoutManager3.post(new FocusRestorer(this, f, (byte) 0));
            return;
        }
    }

    /**
     * Returns one of two string resources, picked by the flag.
     */
    public final String selectLabel(boolean z) {
        String string = getString(z ? 2131820586 : 2131820581);
        return string;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558428);
        TextView versionView = (TextView) findViewById(2131361853);
        // Mode 0 is private mode. The value is null when no id was ever stored, and then the dash
        // is shown instead.
        String telemetryId = getSharedPreferences("telemetria", 0).getString("id", null);
        // Only the first 8 characters of the telemetry id are shown.
        String shortId;
        if (telemetryId != null) {
            // Locale.ROOT keeps uppercasing independent of the device language; for example, an id
            // "a1b2c3d4e5" is shown as "A1B2C3D4".
            shortId = StringUtils.take(8, telemetryId).toUpperCase(Locale.ROOT);
        } else {
            shortId = "\u2014";
        }
        versionView.setText(getString(2131820597, "2.5.13", shortId));
        View findViewById = findViewById(2131361852);
        this.lista = (RecyclerView) findViewById;
        this.lista.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView layoutManager2 = this.lista;
        SettingsAdapter settingsAdapter = this.adapter;
        layoutManager2.setAdapter(settingsAdapter);
        // The order here is the on-screen order, and it fixes the adapter positions that
        // savedIndex and restoreFocus refer to. Each row pairs a label with two objects bound to
        // this activity or to a ConfigProvider.
        List items = ArrayUtils.listOf(new SettingsItem[]{new SettingsHeader(getString(2131820595)),
                new SettingsRow(getString(2131820605), new ConfigProvider((byte) 5), new SettingsTask(this, (byte) 3)),
                new SettingsRow(getString(2131820590), new SettingsTask(this, (byte) 12), new SettingsTask(this, (byte) 20)),
                new SettingsRow(getString(2131820591), new SettingsTask(this, (byte) 21), new SettingsTask(this, (byte) 22)),
                new SettingsRow(getString(2131820892), new SettingsTask(this, (byte) 23), new SettingsTask(this, (byte) 24)),
                new SettingsRow(getString(2131820585), new SettingsTask(this, (byte) 25), new SettingsTask(this, (byte) 26)),
                new SettingsRow(getString(2131820582), new SettingsTask(this, (byte) 27), new SettingsTask(this, (byte) 29)),
                new SettingsRow(getString(2131820576), new SettingsAction(this, (byte) 1), new SettingsAction(this, (byte) 2)),
                new SettingsRow("Zero Delay (Menor Atraso)", new ConfigProvider(this), new SettingsAction(this, (byte) 3)),
                new SettingsRow(getString(2131820601), new SettingsAction(this, (byte) 4), new SettingsTask(this, (byte) 1)),
                new SettingsHeader("Assinatura Vela Play"),
                new SettingsRow("Usu\u00e1rio conectado", new SettingsTask(this, (byte) 2), new ConfigProvider((byte) 0)),
                new SettingsRow("Telas Simult\u00e2neas", new SettingsTask(this, (byte) 4), new ConfigProvider((byte) 1)),
                new SettingsRow("Validade", new SettingsTask(this, (byte) 5), new ConfigProvider((byte) 2)),
                new SettingsRow("Sair da conta", new ConfigProvider((byte) 3), new SettingsTask(this, (byte) 6)),
                new SettingsHeader(getString(2131820584)),
                new SettingsRow(getString(2131820573), new SettingsTask(this, (byte) 8), new SettingsTask(this, (byte) 9)),
                new SettingsRow(getString(2131820599), new SettingsTask(this, (byte) 10), new SettingsTask(this, (byte) 11)),
                new SettingsRow(getString(2131820577), new SettingsTask(this, (byte) 13), new SettingsTask(this, (byte) 14)),
                new SettingsHeader(getString(2131820596)),
                new SettingsRow(getString(2131820575), new ConfigProvider((byte) 4), new SettingsTask(this, (byte) 15)),
                new SettingsRow(getString(2131820593), new SettingsTask(this, (byte) 16), new SettingsTask(this, (byte) 17)),
                new SettingsRow(getString(2131820598), new SettingsTask(this, (byte) 18), new SettingsTask(this, (byte) 19))});
        // Items are assigned directly, so the refresh that follows is needed to display them.
        settingsAdapter.items = items;
        settingsAdapter.refresh();
        ActivityLike.attachTask(this, new SettingsTask(this, (byte) 0));
    }

}
