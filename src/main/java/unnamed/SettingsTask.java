/*
 * Backs the rows of the settings screen. execute switches on the action byte fixed at construction
 * and either returns something for a row to show (a view, a label string or a ThemePicker) or
 * performs a side effect and returns Unit.INSTANCE. Most branches read the shared AppState.prefs
 * and throw through Intrinsics.throwUninitialized if those preferences are not set yet. Label and
 * toggle codes pair over one key: 12 and 20 for proximo, 18 and 19 for telemetria, 21 and 22 for
 * pular, 25 and 26 for legendaFundo, and 27 with the default branch for economia. Codes 1, 3, 9,
 * 11 and 24 add an option section to the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.Zenlara.tv.AjustesActivity;
import br.com.Zenlara.tv.LoginActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import kotlin.Unit;

/**
 * One Task type multiplexes many settings-screen actions, selected by the byte code passed at
 * construction; each code returns either a value for display or Unit.INSTANCE after a side
 * effect.
 */
public final class SettingsTask implements Task {
   public final AjustesActivity activity;
   /**
    * Selects the branch run by execute; codes 0 to 28 each have their own case, and every other
    * value falls through to the economia toggle.
    */
   public final byte action;

   public SettingsTask(AjustesActivity activity, byte action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final Object execute() {
      byte action = this.action;
      View view = null;
      switch (action) {
      case 0: {
         RecyclerView list = this.activity.lista;
         // lista must be assigned before this task runs; if it is null the task throws instead of
         // returning null.
         if (list == null) {
            Intrinsics.throwUninitialized("lista");
            throw null;
         }
         // Returns the item view bound at adapter position 1, or null when no view holder is bound
         // there, for example before layout or while that row is off screen.
         RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
         return holder != null ? holder.itemView : view;
      }
      case 1: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         String title = activity.getString(2131820601);
         title.getClass();
         List options = UpscaleOptions.values;
         String fallback = "off";
         SharedPreferences prefs = AppState.prefs;
         if (prefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         // upscaling defaults to off when the key is missing, and the null check on the next line
         // also falls back to off.
         String selected = prefs.getString("upscaling", "off");
         // Adds the upscaling section listing UpscaleOptions.values, with the stored value as the
         // current choice, plus an ActivityAction built with code 3 and a StringMapper built with
         // code 4.
         activity.addSection(title, options, selected != null ? selected : fallback, new ActivityAction(activity, (byte) 3), new StringMapper((byte) 4));
         return Unit.INSTANCE;
      }
      case 2: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         AuthStore store = AuthStore.INSTANCE;
         String username = AuthStore.readUsername(activity);
         // An empty stored username maps to the fixed label Desconectado; any other username is
         // returned unchanged.
         return username.length() == 0 ? "Desconectado" : username;
      }
      case 3: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         String title = activity.getString(2131820605);
         title.getClass();
         List options = ArrayUtils.asList(new String[]{"dub", "leg"});
         SharedPreferences prefs = AppState.prefs;
         if (prefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         String selected = prefs.getString("versao", "dub");
         activity.addSection(title, options, selected == null ? "dub" : selected, new StringMapper((byte) 2), new StringMapper((byte) 3));
         return Unit.INSTANCE;
      }
      case 4: {
         Context context = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         AuthStore store = AuthStore.INSTANCE;
         // Reads the device limit from the auth preferences file, defaulting to 1, so a stored 3
         // returns "3 tela(s)".
         return context.getSharedPreferences("fasttv_auth", 0).getInt("dispositivos_max", 1) + " tela(s)";
      }
      case 5: {
         Context context = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         AuthStore store = AuthStore.INSTANCE;
         SharedPreferences authPrefs = context.getSharedPreferences("fasttv_auth", 0);
         String expiry = "";
         // A missing key yields the empty string, and the null guard keeps expiry empty rather
         // than null.
         String stored = authPrefs.getString("vencimento", "");
         if (stored != null) {
            expiry = stored;
         }

         // There are three outcomes: the literal ilimitado gets a fixed lifetime label, blank text
         // becomes Ativo, and anything else is reformatted.
         if (expiry.equals("ilimitado")) {
            expiry = "Acesso Vitalício / Ilimitado";
         } else if (!StringUtils.isBlank(expiry)) {
            // Parses year-month-day text and formats it as day/month/year in the default locale.
            // If parse throws or returns null, expiry keeps the raw stored text, because it is
            // only reassigned once a formatted string exists.
            try {
               DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
               DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
               Date date = inputFormat.parse(expiry);
               String formatted;
               if (date != null) {
                  formatted = outputFormat.format(date);
               } else {
                  formatted = expiry;
               }
               formatted.getClass();
               expiry = formatted;
            } catch (Exception e) {
            }
         } else {
            expiry = "Ativo";
         }

         return expiry;
      }
      case 6: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         AuthStore store = AuthStore.INSTANCE;
         // Logs out by clearing the in-memory username and wiping the whole auth preferences file,
         // so later username reads find no user. apply updates memory at once and writes to disk
         // in the background.
         AuthStore.username = "";
         activity.getSharedPreferences("fasttv_auth", 0).edit().clear().apply();
         Intent intent = new Intent(activity, LoginActivity.class);
         // The intent flags are set before the login screen starts, and finish then closes this
         // settings activity.
         intent.setFlags(268468224);
         activity.startActivity(intent);
         activity.finish();
         return Unit.INSTANCE;
      }
      case 7: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         // Shows nothing itself; returns a ThemePicker bound to ActivityAction code 0 for the
         // caller to use.
         return new ThemePicker(activity, new ActivityAction(activity, (byte) 0));
      }
      case 8: {
         Context context = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         String fallback = "inicio";
         SharedPreferences prefs = AppState.prefs;
         if (prefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         String openIn = prefs.getString("abrirEm", "inicio");
         // Only the exact value canal selects the first string resource; inicio, which is the
         // default, and any other value select the second.
         String label = context.getString((openIn != null ? openIn : fallback).equals("canal") ? 2131820572 : 2131820574);
         label.getClass();
         return label;
      }
      case 9: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         String title = activity.getString(2131820573);
         title.getClass();
         List options = ArrayUtils.asList(new String[]{"inicio", "canal"});
         SharedPreferences prefs = AppState.prefs;
         if (prefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         String selected = prefs.getString("abrirEm", "inicio");
         // The options are inicio and canal in that order, and the stored abrirEm value,
         // defaulting to inicio, is the current choice.
         activity.addSection(title, options, selected == null ? "inicio" : selected, new ActivityAction(activity, (byte) 1), new StringMapper((byte) 0));
         return Unit.INSTANCE;
      }
      case 10: {
         Context context = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         String text;
         // Remaining time is shown only while the sleep timer's end lies in the future; otherwise
         // a fixed string is returned.
         if (SleepTimer.endTimeMillis > System.currentTimeMillis()) {
            // Whole minutes left are truncated and then incremented, so 150000 ms remaining gives
            // 2 and shows 3, and anything under a minute shows 1. The clock is read again after
            // the check, and clamping to 0 covers a negative difference.
            int minutes = (int) ((SleepTimer.endTimeMillis - System.currentTimeMillis()) / 60000L);
            text = context.getString(2131820600, Integer.valueOf((minutes < 0 ? 0 : minutes) + 1));
            text.getClass();
         } else {
            text = context.getString(2131820581);
            text.getClass();
         }
         return text;
      }
      case 11: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         String title = activity.getString(2131820599);
         title.getClass();
         // Offers sleep-timer lengths of 0 to 180 minutes; -1 is passed as the current value and
         // matches none of them.
         activity.addSection(title, ArrayUtils.asList(new Integer[]{0, 30, 60, 90, 120, 180}), -1, new ActivityAction(activity, (byte) 2), new StringMapper((byte) 1));
         return Unit.INSTANCE;
      }
      case 12: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         SharedPreferences prefs = AppState.prefs;
         if (prefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         // proximo defaults to true both here and in the code 20 toggle, so the label and the
         // toggle agree on an unset key.
         return activity.selectLabel(prefs.getBoolean("proximo", true));
      }
      case 13: {
         Context context = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         Set sessions = ConnectServer.trustedClientIds;
         int size;
         // Reads the size while holding the set's own monitor, so the read does not overlap code
         // that changes the set inside a block synchronized on it.
         synchronized (sessions) {
            size = sessions.size();
         }
         String text = context.getString(2131820580, Integer.valueOf(size));
         text.getClass();
         return text;
      }
      case 14: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         String title = activity.getString(2131820577);
         title.getClass();
         // Opens a three-entry dialog. The first entry shows the local IP address and pairing PIN.
         // The second shows the local-connection mode from auto_aprovar (default false, shown as
         // Exigir PIN) and runs code 28 to flip it. The third runs SettingsAction code 0. The
         // subtitles are computed when this branch builds the dialog.
         TrackMenu.showOptionsDialog(activity, title,
               ArrayUtils.asList(new DialogOption[]{
                     new DialogOption("Endereço e PIN", ConnectServer.localIpAddress() + " · PIN " + ConnectServer.pairingPin, false, 0,
                           new ConfigProvider((byte) 6), 28),
                     new DialogOption("Conexão na rede local",
                           activity.getSharedPreferences("fast_connect", 0).getBoolean("auto_aprovar", false)
                                 ? "Direta (recomendado)" : "Exigir PIN", false, 0, new SettingsTask(activity, (byte) 28), 12),
                     new DialogOption(Objects.requireNonNull(activity.getString(2131820578)), null, false, 0,
                           new SettingsAction(activity, (byte) 0), 30)}), null, 24);
         return Unit.INSTANCE;
      }
      case 15: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         // Launches ActivityLoader code 0 on the main dispatcher in the activity's coroutine scope
         // and returns Unit without waiting for it to finish.
         CoroutineBuilders.launch(AndroidUtil.scopeOf(activity), Dispatchers.Main, new ActivityLoader(activity, null, (byte) 0), 2);
         return Unit.INSTANCE;
      }
      case 16: {
         Context context = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         String text = context.getString(2131820594);
         text.getClass();
         return text;
      }
      case 17: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         // Launches SettingsCacheClearer code 1 in the same way, returning without waiting for the
         // work.
         CoroutineBuilders.launch(AndroidUtil.scopeOf(activity), Dispatchers.Main, new SettingsCacheClearer(activity, null, (byte) 1), 2);
         return Unit.INSTANCE;
      }
      case 18: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         SharedPreferences prefs = AppState.prefs;
         if (prefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         return activity.selectLabel(prefs.getBoolean("telemetria", true));
      }
      case 19: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         SharedPreferences prefs = AppState.prefs;
         if (prefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         // Toggles use one pattern: read the key with the same default as the matching label code,
         // write the inverse with apply, then call restoreFocus. Because apply updates the
         // in-memory preferences at once, any read after this point sees the new value.
         boolean enabled = !prefs.getBoolean("telemetria", true);
         SharedPreferences editPrefs = AppState.prefs;
         if (editPrefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         editPrefs.edit().putBoolean("telemetria", enabled).apply();
         activity.restoreFocus();
         return Unit.INSTANCE;
      }
      case 20: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         SharedPreferences prefs = AppState.prefs;
         if (prefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         // proximo is inverted from a default of true, matching the label at code 12.
         boolean enabled = !prefs.getBoolean("proximo", true);
         SharedPreferences editPrefs = AppState.prefs;
         if (editPrefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         editPrefs.edit().putBoolean("proximo", enabled).apply();
         activity.restoreFocus();
         return Unit.INSTANCE;
      }
      case 21: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         SharedPreferences prefs = AppState.prefs;
         if (prefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         return activity.selectLabel(prefs.getBoolean("pular", false));
      }
      case 22: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         SharedPreferences prefs = AppState.prefs;
         if (prefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         // pular defaults to false here and at code 21, so the first toggle of an unset key stores
         // true.
         boolean enabled = !prefs.getBoolean("pular", false);
         SharedPreferences editPrefs = AppState.prefs;
         if (editPrefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         editPrefs.edit().putBoolean("pular", enabled).apply();
         activity.restoreFocus();
         return Unit.INSTANCE;
      }
      case 23: {
         Activity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         String[] labels = activity.getResources().getStringArray(2130903041);
         SharedPreferences prefs = AppState.prefs;
         if (prefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         // The stored subtitle index defaults to 1 and is clamped into 0..3 before indexing, so a
         // stored 7 picks entry 3 and a stored -2 picks entry 0.
         String label = labels[RangesKt.coerceIn(prefs.getInt("legenda", 1), 0, 3)];
         label.getClass();
         return label;
      }
      case 24: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         String[] labels = activity.getResources().getStringArray(2130903041);
         labels.getClass();
         String title = activity.getString(2131820892);
         title.getClass();
         // Lists every index of the label array, so a four-entry array gives [0, 1, 2, 3]. The
         // array itself goes to ArrayLabelMapper, and the stored index is passed without the clamp
         // used by code 23.
         List indices = CollectionUtils.toList(new IntRange(0, labels.length - 1, 1));
         SharedPreferences prefs = AppState.prefs;
         if (prefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         activity.addSection(title, indices, prefs.getInt("legenda", 1), new ArrayLabelMapper(labels, (byte) 1), new StringMapper((byte) 7));
         return Unit.INSTANCE;
      }
      case 25: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         SharedPreferences prefs = AppState.prefs;
         if (prefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         return activity.selectLabel(prefs.getBoolean("legendaFundo", true));
      }
      case 26: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         SharedPreferences prefs = AppState.prefs;
         if (prefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         // legendaFundo is inverted from a default of true, matching the label at code 25.
         boolean enabled = !prefs.getBoolean("legendaFundo", true);
         SharedPreferences editPrefs = AppState.prefs;
         if (editPrefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         editPrefs.edit().putBoolean("legendaFundo", enabled).apply();
         activity.restoreFocus();
         return Unit.INSTANCE;
      }
      case 27: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         SharedPreferences prefs = AppState.prefs;
         if (prefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         return activity.selectLabel(prefs.getBoolean("economia", false));
      }
      case 28: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         // Uses the separate connect preferences file instead of AppState.prefs. auto_aprovar
         // defaults to false, so the first toggle stores true, and code 14 reflects the new value
         // the next time it builds its dialog.
         boolean autoApprove = !activity.getSharedPreferences("fast_connect", 0).getBoolean("auto_aprovar", false);
         activity.getSharedPreferences("fast_connect", 0).edit().putBoolean("auto_aprovar", autoApprove).apply();
         activity.restoreFocus();
         return Unit.INSTANCE;
      }
      default: {
         AjustesActivity activity = this.activity;
         int index = AjustesActivity.DEFAULT_INDEX;
         SharedPreferences prefs = AppState.prefs;
         if (prefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         // The default branch toggles economia from a default of false, matching the label at code
         // 27.
         boolean enabled = !prefs.getBoolean("economia", false);
         SharedPreferences editPrefs = AppState.prefs;
         if (editPrefs == null) {
            Intrinsics.throwUninitialized("prefs");
            throw null;
         }
         editPrefs.edit().putBoolean("economia", enabled).apply();
         activity.restoreFocus();
         return Unit.INSTANCE;
      }
      }
   }

}
