/*
 * Sets the Settings language spinner to English and back to French. It checks that the save button
 * and the bottom navigation's More tab change language each time. The SystemLocales shadow turns
 * the locales handed to LocaleManager into Robolectric qualifiers, so resources reload in the new
 * language. pickLanguage then expects the controller to hold a new activity.
 */
package au.dralatro.nicolas.pieces.cursor_livestock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.LocaleManager;
import android.os.LocaleList;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import au.dralatro.nicolas.pieces.cursor_livestock.util.LocaleHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocaleManager;

/** The language picker in Settings: the screens follow the language picked. */
@Config(qualifiers = "fr", shadows = LanguageTest.SystemLocales.class)
public class LanguageTest extends ScreenDriver {

    /** Does what Android 13+ does: the app locales set through LocaleManager become the app's configuration. */
    @Implements(LocaleManager.class)
    public static class SystemLocales extends ShadowLocaleManager {
        @Implementation
        @Override
        protected void setApplicationLocales(String packageName, LocaleList locales) {
            super.setApplicationLocales(packageName, locales);
            // An empty list leaves the qualifiers as they are.
            if (!locales.isEmpty()) {
                // The leading "+" adds the tags to the current qualifiers rather than replacing
                // them. For example, "+en" keeps every other qualifier already set.
                RuntimeEnvironment.setQualifiers("+" + locales.toLanguageTags());
            }
        }
    }

    @Test
    public void pickingEnglishThenFrenchSwitchesTheScreens() throws Exception {
        click(R.id.moreFragment);
        click(R.id.card_settings);
        assertEquals("Enregistrer la ferme", text(R.id.btn_save_farm));
        pickLanguage("en");
        assertEquals("Save farm", text(R.id.btn_save_farm));
        assertEquals("More", moreTabTitle());
        pickLanguage("fr");
        assertEquals("Enregistrer la ferme", text(R.id.btn_save_farm));
        assertEquals("Plus", moreTabTitle());
    }

    /** Picks the language in the spinner; the activity is recreated on the same screen. */
    private void pickLanguage(String code) throws Exception {
        MainActivity before = main;
        // The spinner position comes from LocaleHelper.indexOf, so the test follows the helper's
        // order of languages.
        pick(R.id.spinner_language, LocaleHelper.indexOf(code));
        main = controller.get();
        // A different instance proves the activity was recreated and not just updated in place.
        assertNotSame(before, main);
    }

    private String moreTabTitle() {
        BottomNavigationView nav = main.findViewById(R.id.bottom_nav);
        return nav.getMenu().findItem(R.id.moreFragment).getTitle().toString();
    }
}
