/*
 * Builds a menu screen of module cards, where each card gets a title and subtitle string resource
 * and a click that navigates to a destination in the navigation graph. onCreateView inflates the
 * layout, wires all fourteen cards through setup, and returns the root view. The binding lives
 * only in a local variable, and the click lambdas capture just the destination id.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentMoreBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemModuleCardBinding;

public class MoreFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        FragmentMoreBinding binding = FragmentMoreBinding.inflate(inflater, container, false);

        setup(binding.cardHealth, R.string.health_title, R.string.more_health_subtitle, R.id.healthDashboardFragment);
        setup(binding.cardBreeding, R.string.breeding_title, R.string.more_breeding_subtitle, R.id.breedingDashboardFragment);
        setup(binding.cardActivities, R.string.activities_title, R.string.more_activities_subtitle, R.id.activitiesFragment);
        setup(binding.cardLocations, R.string.locations_title, R.string.more_locations_subtitle, R.id.locationsFragment);
        setup(binding.cardFeed, R.string.feed_title, R.string.more_feed_subtitle, R.id.feedDashboardFragment);
        setup(binding.cardPerformance, R.string.performance_title, R.string.more_performance_subtitle, R.id.performanceFragment);
        setup(binding.cardCalendar, R.string.calendar_title, R.string.more_calendar_subtitle, R.id.calendarFragment);
        setup(binding.cardReports, R.string.reports_title, R.string.more_reports_subtitle, R.id.reportsFragment);
        setup(binding.cardNotifications, R.string.notifications_title, R.string.more_notifications_subtitle, R.id.notificationsFragment);
        setup(binding.cardContacts, R.string.contacts_title, R.string.more_contacts_subtitle, R.id.contactsFragment);
        setup(binding.cardUsers, R.string.users_title, R.string.more_users_subtitle, R.id.usersFragment);
        setup(binding.cardAnalytics, R.string.analytics_title, R.string.more_analytics_subtitle, R.id.analyticsFragment);
        setup(binding.cardSettings, R.string.settings_title, R.string.more_settings_subtitle, R.id.settingsFragment);
        setup(binding.cardRfid, R.string.rfid_title, R.string.more_rfid_subtitle, R.id.scanFragment);

        return binding.getRoot();
    }

    /**
     * Fills one card and makes its whole root view clickable. title and subtitle are string
     * resource ids rather than text, and dest is a navigation destination id. The nav controller
     * is looked up from the clicked view at click time, so the view must sit inside a NavHost when
     * tapped. navigate throws if dest cannot be found from the current graph.
     */
    private void setup(ItemModuleCardBinding card, int title, int subtitle, int dest) {
        card.textTitle.setText(title);
        card.textSubtitle.setText(subtitle);
        card.getRoot().setOnClickListener(v -> Navigation.findNavController(v).navigate(dest));
    }
}
