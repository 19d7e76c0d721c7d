/*
 * Maps language codes onto six supported languages and sets the app-wide locale through
 * AppCompatDelegate. Every public method passes its input through normalize, so regional, blank or
 * unsupported tags all collapse to an entry of CODES, with "fr" as the fallback.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.util;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

public final class LocaleHelper {

    /**
     * The array order defines the indices returned by indexOf, and "fr" at index 0 matches the
     * fallback language.
     */
    public static final String[] CODES = {"fr", "en", "it", "de", "es", "pt"};

    private LocaleHelper() {
    }

    public static String getCurrentLanguageCode() {
        LocaleListCompat locales = AppCompatDelegate.getApplicationLocales();
        if (!locales.isEmpty()) {
            String languageTag = locales.toLanguageTags();
            if (languageTag != null && !languageTag.isEmpty()) {
                // Only the first tag in the locale list counts, so "de-DE,en" yields "de".
                return normalize(languageTag.split(",")[0]);
            }
        }
        return "fr";
    }

    public static void apply(String languageCode) {
        // Only the language part is kept, so apply("pt_BR") sets the app locale to "pt" with no
        // region.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(normalize(languageCode)));
    }

    public static int indexOf(String languageCode) {
        String normalized = normalize(languageCode);
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(normalized)) {
                return i;
            }
        }
        // Never reached, because normalize always returns an entry of CODES.
        return 0;
    }

    public static String label(Context context, String languageCode) {
        String normalized = normalize(languageCode);
        switch (normalized) {
            case "en":
                return context.getString(R.string.language_en);
            case "it":
                return context.getString(R.string.language_it);
            case "de":
                return context.getString(R.string.language_de);
            case "es":
                return context.getString(R.string.language_es);
            case "pt":
                return context.getString(R.string.language_pt);
            case "fr":
            default:
                return context.getString(R.string.language_fr);
        }
    }

    // Reduces a tag such as "en_US" or "en-US" to its language part; unsupported or blank codes fall back to "fr".
    private static String normalize(String languageCode) {
        if (languageCode == null || languageCode.trim().isEmpty()) {
            return "fr";
        }

        // Lowercasing and replacing '_' with '-' let "EN_us" reduce to "en" in the next step.
        String normalized = languageCode.trim().toLowerCase().replace('_', '-');

        if (normalized.contains("-")) {
            normalized = normalized.split("-")[0];
        }

        for (String code : CODES) {
            if (code.equals(normalized)) {
                return normalized;
            }
        }

        return "fr";
    }
}
