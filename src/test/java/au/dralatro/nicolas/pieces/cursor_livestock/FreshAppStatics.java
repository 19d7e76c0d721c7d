/*
 * Runs as a Robolectric test-environment plugin whose setup hook, called before each test's
 * Application is used, clears these statics. It sets two singleton fields to null and empties two
 * static collections by reflection.
 */
package au.dralatro.nicolas.pieces.cursor_livestock;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import au.dralatro.nicolas.pieces.cursor_livestock.data.db.AppDatabase;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

/**
 * Robolectric starts a new Application, with new data folders, for each test, but keeps static state:
 * AppDatabase keeps the first test's database; AndroidViewModelFactory keeps the first Application it was
 * given, so every later test's view models would read the first test's database; FileProvider caches the
 * folders of the first test that shared a file; AppCompatDelegate keeps weak references to earlier tests'
 * activities and may hand the app locales to one of their LocaleManagers, made before this test's shadows.
 * Forgets all four before each test (registered in META-INF/services).
 */
public class FreshAppStatics implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Field database = AppDatabase.class.getDeclaredField("instance");
            database.setAccessible(true);
            // Passing null as the target works because the field is static.
            database.set(null, null);
            Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Collection<?>) delegates.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails every test at setup with this exception rather than
            // leaving stale state.
            throw new IllegalStateException(e);
        }
    }
}
