/*
 * Inflates the main layout and links the bottom navigation bar to the NavController of the nav
 * host fragment. Tapping an item then navigates the graph, and the selected item follows the
 * current destination.
 */
package au.dralatro.nicolas.pieces.cursor_livestock;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The launcher activity: hosts the navigation graph, which starts on the home screen, above the
 * bottom navigation bar.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The cast assumes nav_host_fragment is a NavHostFragment; it can be found here because
        // setContentView has already inflated it.
        NavHostFragment navHost = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        NavController navController = navHost.getNavController();
        BottomNavigationView bottomNav = findViewById(R.id.bottom_nav);
        NavigationUI.setupWithNavController(bottomNav, navController);
    }
}
