package au.dralatro.nicolas.pieces.cursor_livestock.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import au.dralatro.nicolas.pieces.cursor_livestock.domain.ModuleCatalog;

/**
 * Helper pour la navigation vers les modules.
 */
public final class ModuleNavigator {
    /**
     * Static helpers only; never instantiated.
     */
    private ModuleNavigator() {}

    /**
     * Navigue vers un module à partir du catalogue.
     * @param view La vue actuelle (pour NavController)
     * @param entry Le module à ouvrir
     */
    public static void open(@NonNull View view, @NonNull ModuleCatalog.Entry entry) {
        // findNavController walks up from the view and throws IllegalStateException when no
        // NavController hosts it.
        NavController navController = Navigation.findNavController(view);
        navController.navigate(entry.navDestinationId);
    }

    /**
     * Navigue vers un module par identifiant de destination.
     */
    public static void open(@NonNull View view, int navDestinationId) {
        Navigation.findNavController(view).navigate(navDestinationId);
    }
}
