/*
 * Packs many one-argument functions into one MessageSink, with the kind byte fixed at construction
 * choosing which one apply runs. They save settings to AppState.prefs, map stored codes to display
 * labels, run a card's callback, pull text out of channels, addresses, matches and links, and
 * parse a pipe-separated line into a StreamLink. The argument's runtime type must match the kind,
 * or the cast throws ClassCastException.
 */
package unnamed;

import android.content.SharedPreferences;

import br.com.Zenlara.tv.AjustesActivity;
import br.com.Zenlara.tv.Equalizador;
import br.com.Zenlara.tv.EscolhaActivity;
import br.com.Zenlara.tv.MainActivity;
import br.com.Zenlara.tv.PlayerActivity;

import java.net.InetAddress;
import java.util.List;
import kotlin.Unit;

public final class StringMapper implements MessageSink {
    public final byte kind;

    /**
     * The activity argument is not stored; this form always selects kind 5.
     */
    public StringMapper(AjustesActivity ajustesActivity) {
        this.kind = (byte) 5;
    }

    public StringMapper(byte kind) {
        this.kind = kind;
    }

    @Override // unnamed.MessageSink
    public final Object apply(Object obj) {
        Unit unit2 = Unit.INSTANCE;
        boolean z = true;
        String str = null;
        Object result = null;
        switch (this.kind) {
            // Kinds 0, 3, 4, 6 and 7 write the value under their own preferences key; apply()
            // updates memory at once and writes to disk in the background, and an unset
            // AppState.prefs raises Kotlin's uninitialized-property exception instead.
            case 0: {
                String value = (String) obj;
                int index = AjustesActivity.DEFAULT_INDEX;
                // getClass() here and in later branches acts as a null check, throwing
                // NullPointerException on null input.
                value.getClass();
                SharedPreferences sharedPreferences = AppState.prefs;
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putString("abrirEm", value).apply();
                    return unit2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            case 1: {
                // The cast unboxes the Integer, so a null argument throws NullPointerException;
                // kind 7 does the same.
                int value = (Integer) obj;
                int index = AjustesActivity.DEFAULT_INDEX;
                // The integer is handed straight to SleepTimer.startTimer.
                SleepTimer.startTimer(value);
                return unit2;
            }
            case 2: {
                String value = (String) obj;
                int index = AjustesActivity.DEFAULT_INDEX;
                value.getClass();
                // Only the exact code "leg" maps to "Legendado"; any other text, the empty string
                // included, becomes "Dublado", and kinds 16 and 23 behave the same.
                return value.equals("leg") ? "Legendado" : "Dublado";
            }
            case 3: {
                String value = (String) obj;
                int index = AjustesActivity.DEFAULT_INDEX;
                value.getClass();
                SharedPreferences sharedPreferences = AppState.prefs;
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putString("versao", value).apply();
                    return unit2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            case 4: {
                String value = (String) obj;
                int index = AjustesActivity.DEFAULT_INDEX;
                value.getClass();
                SharedPreferences sharedPreferences = AppState.prefs;
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putString("upscaling", value).apply();
                    return unit2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            case 5: {
                String modo = (String) obj;
                int index = AjustesActivity.DEFAULT_INDEX;
                modo.getClass();
                // For example "agressivo" yields "Agressivo (Ultra Ao Vivo)", while any unknown
                // mode falls through to "Desligado".
                return modo.equals("equilibrado") ? "Equilibrado (Recomendado)" : modo.equals("agressivo") ? "Agressivo (Ultra Ao Vivo)" : "Desligado";
            }
            case 6: {
                String value = (String) obj;
                int index = AjustesActivity.DEFAULT_INDEX;
                value.getClass();
                SharedPreferences sharedPreferences = AppState.prefs;
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putString("zeroDelay", value).apply();
                    return unit2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            case 7: {
                int value = (Integer) obj;
                int index = AjustesActivity.DEFAULT_INDEX;
                SharedPreferences sharedPreferences = AppState.prefs;
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putInt("legenda", value).apply();
                    return unit2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            case 8: {
                Channel channel = (Channel) obj;
                channel.getClass();
                return 0;
            }
            case 9: {
                ActiveScreen option = (ActiveScreen) obj;
                option.getClass();
                // Builds a bullet line such as "• Sala (3)" from the screen's name and id.
                return "• " + option.name + " (" + option.id + ")";
            }
            case 10: {
                kotlin.coroutines.CoroutineContext.Element entry = (kotlin.coroutines.CoroutineContext.Element) obj;
                // result is still null here, so elements that are not dispatchers map to null.
                return entry instanceof kotlinx.coroutines.CoroutineDispatcher ? (kotlinx.coroutines.CoroutineDispatcher) entry : result;
            }
            case 11: {
                ((Cartao) obj).getClass();
                return unit2;
            }
            case 12: {
                InetAddress inetAddress = (InetAddress) obj;
                inetAddress.getClass();
                String hostAddress = inetAddress.getHostAddress();
                // getHostAddress gives the textual form of the address, which is null-checked
                // before it is returned.
                hostAddress.getClass();
                return hostAddress;
            }
            case 13: {
                Channel channel = (Channel) obj;
                channel.getClass();
                return channel.name;
            }
            case 14: {
                MatchResultImpl matchResult = (MatchResultImpl) obj;
                matchResult.getClass();
                // The pattern needs at least one capture group; group 1 is normalized by
                // MainActivity.normalizeText and then trimmed.
                return StringUtils.trim(MainActivity.normalizeText((String) matchResult.getMatches().get(1))).toString();
            }
            case 15: {
                String value = (String) obj;
                value.getClass();
                // Returns true for any non-empty string and false only for "".
                if (value.length() <= 0) {
                    z = false;
                }
                return Boolean.valueOf(z);
            }
            case 16: {
                String value = (String) obj;
                value.getClass();
                return value.equals("leg") ? "Legendado" : "Dublado";
            }
            case 17: {
                ((Double) obj).getClass();
                int index = Equalizador.DEFAULT_INDEX;
                return unit2;
            }
            case 18: {
                Cartao itemInfo = (Cartao) obj;
                int index = EscolhaActivity.DEFAULT_INDEX;
                itemInfo.getClass();
                // Selecting a card runs its aoEscolher callback; kind 22 does the same.
                itemInfo.aoEscolher.invoke();
                return unit2;
            }
            case 19: {
                String quality = (String) obj;
                quality.getClass();
                // Width and height tokens are pinned to 256, e.g. "w_120" becomes "w_256", and
                // "q_auto:eco" becomes "q_auto:best"; anything else passes through unchanged.
                if (StringMatcher.startsWith(quality, "w_", false)) {
                    quality = "w_256";
                } else if (StringMatcher.startsWith(quality, "h_", false)) {
                    quality = "h_256";
                } else if (quality.equals("q_auto:eco")) {
                    quality = "q_auto:best";
                }
                return quality;
            }
            case 20: {
                androidx.media3.common.Player.Commands commandSet = (androidx.media3.common.Player.Commands) obj;
                return unit2;
            }
            case 21: {
                ((Double) obj).getClass();
                return unit2;
            }
            case 22: {
                Cartao newDetails = (Cartao) obj;
                newDetails.getClass();
                newDetails.aoEscolher.invoke();
                return unit2;
            }
            case 23: {
                String value = (String) obj;
                value.getClass();
                return value.equals("leg") ? "Legendado" : "Dublado";
            }
            case 24: {
                Throwable th = (Throwable) obj;
                int index = PlayerActivity.DEFAULT_INDEX;
                th.getClass();
                // Returns only the immediate cause, which is null at the bottom of a chain.
                return th.getCause();
            }
            case 25: {
                PhoneAudioStatus phoneAudioStatus = (PhoneAudioStatus) obj;
                int index = PlayerActivity.DEFAULT_INDEX;
                phoneAudioStatus.getClass();
                // The suffix is appended to the name, so a name X gives "X ouvindo no celular".
                return phoneAudioStatus.name.concat(" ouvindo no celular");
            }
            case 26: {
                MatchResultImpl matchResult = (MatchResultImpl) obj;
                matchResult.getClass();
                String value = matchResult.matcher.group();
                value.getClass();
                // The whole matched text, not a group, is passed to NumberParser.parse.
                return NumberParser.parse(value);
            }
            case 27: {
                String line = (String) obj;
                line.getClass();
                // Fields are split on "|"; a missing first or second field counts as an empty
                // string for the name or URL.
                List parts = StringUtils.split(line, new String[]{"|"}, 6);
                String firstPart = (String) CollectionUtils.getOrNull(0, parts);
                String name = firstPart != null ? StringUtils.trim(firstPart).toString() : null;
                if (name == null) {
                    name = "";
                }
                String secondPart = (String) CollectionUtils.getOrNull(1, parts);
                String url = secondPart != null ? StringUtils.trim(secondPart).toString() : null;
                if (url == null) {
                    url = "";
                }
                // A link is built only when the name is non-empty and the URL starts with "http";
                // otherwise null is returned, as for the line "News|abc".
                if (name.length() != 0 && StringMatcher.startsWith(url, "http", false)) {
                    String thirdPart = (String) CollectionUtils.getOrNull(2, parts);
                    if (thirdPart != null) {
                        String backupUrl = StringUtils.trim(thirdPart).toString();
                        // A third field becomes the backup URL only if it also starts with "http";
                        // otherwise the backup stays null.
                        if (backupUrl != null && StringMatcher.startsWith(backupUrl, "http", false)) {
                            str = backupUrl;
                        }
                    }
                    result = new StreamLink(name, url, str);
                }
                return result;
            }
            case 28: {
                StreamLink streamLink = (StreamLink) obj;
                streamLink.getClass();
                return streamLink.title;
            }
            default: {
                ArchiveEntry entry = (ArchiveEntry) obj;
                entry.getClass();
                // Returns Checks.isIncluded applied to the entry's path.
                return Checks.isIncluded(entry.path);
            }
        }
    }
}
