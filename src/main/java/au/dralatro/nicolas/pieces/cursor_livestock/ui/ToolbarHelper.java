package au.dralatro.nicolas.pieces.cursor_livestock.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

/**
 * Utilitaire pour lier une top bar.
 * Centralise la logique de setup (titre, sous-titre, boutons).
 */
public final class ToolbarHelper {
    /**
     * Static helpers only; never instantiated.
     */
    private ToolbarHelper() { }

    /**
     * Lie la toolbar : titre, sous-titre, bouton retour et bouton Ajouter.
     * 
     * @param activity Activité utilisée pour le retour
     * @param toolbarRoot La vue racine de la toolbar
     * @param title Titre principal à afficher
     * @param subtitle Sous-titre optionnel (ou null pour masquer)
     * @param showAdd true pour afficher le bouton Ajouter
     * @param onAdd Listener du bouton Ajouter (ou null si pas visible)
     */
    public static void bind(
            @NonNull AppCompatActivity activity,
            @NonNull View toolbarRoot,
            @Nullable CharSequence title,
            @Nullable CharSequence subtitle,
            boolean showAdd,
            @Nullable Runnable onAdd) {

        // The toolbar layout must contain all four ids; a missing one is null and throws on its
        // first use below.
        TextView titleView = toolbarRoot.findViewById(R.id.toolbarTitle);
        TextView subtitleView = toolbarRoot.findViewById(R.id.toolbarSubtitle);
        ImageButton btnBack = toolbarRoot.findViewById(R.id.btnBack);
        ImageButton btnAdd = toolbarRoot.findViewById(R.id.btnAdd);

        // Titre
        titleView.setText(title);

        // Sous-titre
        if (subtitle != null && subtitle.length() > 0) {
            // An empty subtitle is treated like null. GONE frees its space so the title is laid
            // out alone.
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        // Bouton Retour
        btnBack.setOnClickListener(v -> activity.getOnBackPressedDispatcher().onBackPressed());

        // Bouton Ajouter
        if (showAdd) {
            // The click is a no-op when onAdd is null, so the button can be shown without a
            // listener.
            btnAdd.setVisibility(View.VISIBLE);
            btnAdd.setOnClickListener(v -> {
                if (onAdd != null) {
                    onAdd.run();
                }
            });
        } else {
            btnAdd.setVisibility(View.GONE);
        }
    }
}
