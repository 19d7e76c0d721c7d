package au.dralatro.nicolas.pieces.cursor_livestock;

import androidx.lifecycle.ViewModelProvider;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Robolectric starts a new Application, with a new database, for each test, but AndroidViewModelFactory
 * keeps the first Application it was given in a static field, so every later test's view models would
 * read the first test's database. Forgets it before each test (registered in META-INF/services).
 */
public class FreshViewModelFactory implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
