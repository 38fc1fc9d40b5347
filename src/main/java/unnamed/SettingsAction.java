/*
 * Implements the settings screen's actions as one Task, with the type byte choosing the action.
 * Type 0 forgets trusted connect clients and closes the open client connections. Types 1 and 2
 * read and toggle the "audioInteligente" preference, type 3 adds the Zero Delay section, and any
 * higher type returns the label for the current upscaling mode. Every type that reads preferences
 * needs AppState.prefs to be set, or it throws.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import br.com.Zenlara.tv.AjustesActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.Unit;

public final class SettingsAction implements Task {
    public final byte type;
    public final AjustesActivity activity;

    public SettingsAction(AjustesActivity ajustesActivity, byte type) {
        this.type = type;
        this.activity = ajustesActivity;
    }

    @Override
    public final Object resolve() {
        AjustesActivity ajustesActivity;
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0: {
                ajustesActivity = this.activity;
                int defaultIndex = AjustesActivity.DEFAULT_INDEX;
                Set set = ConnectServer.trustedClientIds;
                Set trustedIds = set;
                // The clear and the removal of the stored ids happen while holding the set's lock,
                // so other code locking on it sees both together.
                synchronized (set) {
                    trustedIds.clear();
                    ajustesActivity.getSharedPreferences("fast_connect", 0).edit().remove("trusted_cids").apply();
                }
                // Connections are closed after the lock is released; each is closed as the
                // iterator returns it.
                Iterator it = ConnectServer.clientListeners.iterator();
                it.getClass();
                while (it.hasNext()) {
                    ((ClientConnection2) it.next()).close();
                }
                // Toast length 1 is LENGTH_LONG.
                Toast.makeText(ajustesActivity, 2131820579, 1).show();
                ajustesActivity.restoreFocus();
                return unit;
            }
            case 1: {
                ajustesActivity = this.activity;
                int defaultIndex = AjustesActivity.DEFAULT_INDEX;
                SharedPreferences sharedPreferences = AppState.prefs;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The preference defaults to true when unset, and the returned label follows that
                // value.
                return ajustesActivity.selectLabel(sharedPreferences.getBoolean("audioInteligente", true));
            }
            case 2: {
                ajustesActivity = this.activity;
                int defaultIndex = AjustesActivity.DEFAULT_INDEX;
                SharedPreferences sharedPreferences = AppState.prefs;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Toggles the stored value; when unset the default true is flipped, so the first
                // toggle stores false.
                boolean z = !sharedPreferences.getBoolean("audioInteligente", true);
                SharedPreferences preferences = AppState.prefs;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                preferences.edit().putBoolean("audioInteligente", z).apply();
                ajustesActivity.restoreFocus();
                return unit;
            }
            case 3: {
                ajustesActivity = this.activity;
                int defaultIndex = AjustesActivity.DEFAULT_INDEX;
                // The three allowed values; a stored value outside them is still passed as the
                // current choice.
                List options = ArrayUtils.listOf(new String[]{"off", "equilibrado", "agressivo"});
                SharedPreferences sharedPreferences = AppState.prefs;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // getString returns null only if the key is stored as null, and that falls back to
                // "off" as well.
                String string = sharedPreferences.getString("zeroDelay", "off");
                if (string == null) {
                    string = "off";
                }
                ajustesActivity.addSection("Zero Delay (Menor Atraso)", options, string, new StringMapper(ajustesActivity), new StringMapper((byte) 6));
                return unit;
            }
            default: {
                Context context = this.activity;
                int defaultIndex = AjustesActivity.DEFAULT_INDEX;
                SharedPreferences sharedPreferences = AppState.prefs;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String mode = sharedPreferences.getString("upscaling", "off");
                if (mode == null) {
                    mode = "off";
                }
                // "hd" and "4k" get their own labels, and any other value, "off" included, gets
                // the third.
                String label = context.getString(mode.equals("hd") ? 2131820603 : mode.equals("4k") ? 2131820602 : 2131820604);
                label.getClass();
                return label;
            }
        }
    }
}
