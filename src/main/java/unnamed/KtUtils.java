/*
 * Compares two values as Kotlin's == does, and finds a system content provider that serves the
 * emoji font, turning its authority, package and signing certificates into a font request inside a
 * loader and a holder; the lookup gives null when no such provider exists or its package cannot be
 * found.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import androidx.core.provider.FontRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Kotlin Intrinsics.areEqual, and emoji2 DefaultEmojiCompatConfig.create under the names MediaTask
 * calls.
 */
public final class KtUtils {
    private KtUtils() {
    }

    /**
     * Two nulls are equal, a null and a non-null are not, and otherwise the first value's equals
     * decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * emoji2 DefaultEmojiCompatConfig.create: finds the system app that provides the emoji font
     * (a content provider answering "androidx.content.action.LOAD_EMOJI_FONT") and returns a font
     * loader for it, or null when the device has none.
     */
    public static EmojiFontHolder createEmojiConfig(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // An empty result leaves provider null, so the method returns null.
        List<ResolveInfo> providers = packageManager.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        ProviderInfo provider = null;
        for (ResolveInfo info : providers) {
            ProviderInfo candidate = info.providerInfo;
            // Only a provider whose owning app has FLAG_SYSTEM qualifies; the loop keeps the first
            // one in the package manager's order.
            if (candidate != null && candidate.applicationInfo != null
                    && (candidate.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                provider = candidate;
                break;
            }
        }
        if (provider == null) {
            return null;
        }
        try {
            // If the package is not found, NameNotFoundException goes to the catch, which returns
            // null.
            Signature[] signatures = packageManager.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures;
            List<byte[]> certificates = new ArrayList<>();
            if (signatures != null) {
                for (Signature signature : signatures) {
                    certificates.add(signature.toByteArray());
                }
            }
            // The certificates go in as one set, inside a single-element outer list, because
            // FontRequest takes a list of certificate sets.
            FontRequest request = new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font", Collections.singletonList(certificates));
            return new EmojiFontHolder(new EmojiFontLoader(context, request));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
