/*
 * Builds the home screen. Three RecyclerViews (widgets, today's tasks, home modules) are wired to
 * DashboardViewModel streams, alongside a farm picker and two popup menus that open modules,
 * settings screens and other activities. Observers cache the farm list and enabled modules in
 * fields, and the picker and modules menu read those caches when tapped, so each shows whatever
 * the last emission held. Menu item ids are either fixed ids from 1001 to 1011 or module ids from
 * 2000 up, which lets one click handler tell them apart.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import au.dralatro.nicolas.pieces.cursor_livestock.DonationsActivity;
import au.dralatro.nicolas.pieces.cursor_livestock.FeedbackActivity;
import au.dralatro.nicolas.pieces.cursor_livestock.MyAccountActivity;
import au.dralatro.nicolas.pieces.cursor_livestock.MyDataActivity;
import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.SupportActivity;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.FarmEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentDashboardBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.ModuleCatalog;
import au.dralatro.nicolas.pieces.cursor_livestock.ui.ModuleNavigator;

import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is usable only while the view
     * exists.
     */
    private FragmentDashboardBinding binding;

    private DashboardViewModel viewModel;

    private DashboardWidgetAdapter widgetAdapter;

    private DashboardTaskAdapter taskAdapter;

    private HomeModuleAdapter homeModuleAdapter;

    /**
     * Last farm list from the view model, read by showFarmPicker; it stays empty until the first
     * emission.
     */
    private List<FarmEntity> farms = new ArrayList<>();

    /**
     * Last enabled-module list; when it is empty, the modules menu falls back to every navigable
     * module.
     */
    private List<ModuleCatalog.Entry> enabledModules = new ArrayList<>();

    /**
     * Fixed copy of every navigable module, taken when the fragment is built; the overflow menu's
     * module ids index into it.
     */
    private List<ModuleCatalog.Entry> allModules = new ArrayList<>(ModuleCatalog.allNavigable());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDashboardBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the instance survives configuration changes along with it.
        viewModel = new ViewModelProvider(this).get(DashboardViewModel.class);

        // RecyclerViews
        widgetAdapter = new DashboardWidgetAdapter();
        // Widgets and modules use two-column grids, while tasks use a single column.
        binding.recyclerWidgets.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.recyclerWidgets.setAdapter(widgetAdapter);
        taskAdapter = new DashboardTaskAdapter();
        binding.recyclerTasks.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerTasks.setAdapter(taskAdapter);
        // Module tiles and menu entries both go through ModuleNavigator, rooted at this view.
        homeModuleAdapter = new HomeModuleAdapter(entry -> ModuleNavigator.open(binding.getRoot(), entry));
        binding.recyclerModules.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.recyclerModules.setAdapter(homeModuleAdapter);

        // Listeners
        binding.farmSelectorCard.setOnClickListener(v -> showFarmPicker());
        binding.btnSeeAllTasks.setOnClickListener(v -> Navigation.findNavController(v)
                .navigate(R.id.calendarFragment));
        binding.btnNotifications.setOnClickListener(v -> Navigation.findNavController(v)
                .navigate(R.id.notificationsFragment));
        binding.btnMenu.setOnClickListener(this::showModulesMenu);
        binding.btnMore.setOnClickListener(this::showOverflowMenu);

        // LiveData observers
        viewModel.getActiveFarm().observe(getViewLifecycleOwner(), farm -> {
            // A null farm leaves the previous name in place.
            if (farm != null) {
                binding.textFarmName.setText(farm.name);
            }
        });
        viewModel.getFarms().observe(getViewLifecycleOwner(), list -> {
            farms = list == null ? new ArrayList<>() : list;
        });
        viewModel.getWidgets().observe(getViewLifecycleOwner(), widgetAdapter::submitList);
        viewModel.getTodayTasks().observe(getViewLifecycleOwner(), taskAdapter::submitList);
        viewModel.getHomeModules().observe(getViewLifecycleOwner(), homeModuleAdapter::submitList);
        viewModel.getEnabledModules().observe(getViewLifecycleOwner(), list -> {
            enabledModules = list == null ? new ArrayList<>() : list;
        });
    }

    private void showModulesMenu(View anchor) {
        PopupMenu popup = new PopupMenu(requireContext(), anchor, Gravity.START);
        // Each menu item id is MENU_MODULES_BASE plus the entry's position in this list, so the
        // third entry gets 2002 and maps back to index 2 in the click handler.
        List<ModuleCatalog.Entry> menuItems = enabledModules.isEmpty() ? ModuleCatalog.allNavigable() : enabledModules;
        for (int i = 0; i < menuItems.size(); i++) {
            ModuleCatalog.Entry entry = menuItems.get(i);
            popup.getMenu().add(Menu.NONE, MENU_MODULES_BASE + i, i, entry.titleRes);
        }
        // Reached only when both the enabled list and the whole catalog are empty; the popup is
        // then never shown.
        if (menuItems.isEmpty()) {
            Toast.makeText(requireContext(), R.string.modules_none_enabled, Toast.LENGTH_SHORT).show();
            return;
        }
        popup.setOnMenuItemClickListener(item -> {
            int index = item.getItemId() - MENU_MODULES_BASE;
            // Ids outside this menu's range are ignored, and the click is not consumed.
            if (index >= 0 && index < menuItems.size()) {
                ModuleNavigator.open(binding.getRoot(), menuItems.get(index));
                return true;
            }
            return false;
        });
        popup.show();
    }

    private static final int MENU_ABOUT = 1003;

    private static final int MENU_MY_ACCOUNT = 1009;

    private static final int MENU_MY_DATA = 1011;

    /**
     * Start of the module id range. Every fixed menu id is below it, so module ids cannot collide
     * with them.
     */
    private static final int MENU_MODULES_BASE = 2000;

    private void showOverflowMenu(View anchor) {
        PopupMenu popup = new PopupMenu(requireContext(), anchor, Gravity.END);
        popup.getMenu().add(Menu.NONE, MENU_MY_ACCOUNT, 0, R.string.my_account_menu);
        popup.getMenu().add(Menu.NONE, MENU_MY_DATA, 1, R.string.my_data_menu);
        // Submenu headers take Menu.NONE as their id, so they never match a branch below. The
        // order arguments 0 to 5 set the top-level order.
        android.view.SubMenu settingsMenu = popup.getMenu().addSubMenu(Menu.NONE, Menu.NONE, 2, R.string.settings_menu);
        settingsMenu.add(Menu.NONE, MENU_MODULES_SETTINGS, 0, R.string.settings_modules);
        settingsMenu.add(Menu.NONE, MENU_SETTINGS, 1, R.string.settings_title);

        android.view.SubMenu modulesMenu = popup.getMenu().addSubMenu(Menu.NONE, Menu.NONE, 3, R.string.modules_menu);
        for (int i = 0; i < allModules.size(); i++) {
            ModuleCatalog.Entry entry = allModules.get(i);
            modulesMenu.add(Menu.NONE, MENU_MODULES_BASE + i, i, entry.titleRes);
        }
        android.view.SubMenu contactMenu = popup.getMenu().addSubMenu(Menu.NONE, Menu.NONE, 4, R.string.contact_us_menu);
        contactMenu.add(Menu.NONE, MENU_SUPPORT, 0, R.string.support_menu);
        contactMenu.add(Menu.NONE, MENU_FEEDBACK, 1, R.string.feedback_menu);
        contactMenu.add(Menu.NONE, MENU_DONATIONS, 2, R.string.donations_menu);
        popup.getMenu().add(Menu.NONE, MENU_ABOUT, 5, R.string.about_menu);
        popup.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == MENU_MY_ACCOUNT) {
                // Account and data screens are separate activities built from their own intent
                // factories, while settings, module settings and about open through
                // ModuleNavigator.
                startActivity(MyAccountActivity.intent(requireContext()));
                return true;
            }
            if (id == MENU_MY_DATA) {
                startActivity(MyDataActivity.intent(requireContext()));
                return true;
            }
            if (id == MENU_SETTINGS) {
                ModuleNavigator.open(binding.getRoot(), R.id.settingsFragment);
                return true;
            }
            if (id == MENU_MODULES_SETTINGS) {
                ModuleNavigator.open(binding.getRoot(), R.id.modulesFragment);
                return true;
            }
            if (id == MENU_SUPPORT) {
                startActivity(new Intent(requireContext(), SupportActivity.class));
                return true;
            }
            if (id == MENU_FEEDBACK) {
                startActivity(new Intent(requireContext(), FeedbackActivity.class));
                return true;
            }
            if (id == MENU_DONATIONS) {
                startActivity(new Intent(requireContext(), DonationsActivity.class));
                return true;
            }
            if (id == MENU_ABOUT) {
                ModuleNavigator.open(binding.getRoot(), R.id.aboutFragment);
                return true;
            }
            // Module entries use the same base as the modules menu but index into allModules;
            // 2004, for example, opens allModules entry 4.
            if (id >= MENU_MODULES_BASE && id < MENU_MODULES_BASE + allModules.size()) {
                ModuleNavigator.open(binding.getRoot(), allModules.get(id - MENU_MODULES_BASE));
                return true;
            }
            return false;
        });
        popup.show();
    }

    private static final int MENU_MODULES_SETTINGS = 1002;

    private static final int MENU_SETTINGS = 1001;

    private static final int MENU_SUPPORT = 1007;

    private static final int MENU_FEEDBACK = 1008;

    private static final int MENU_DONATIONS = 1010;

    private void showFarmPicker() {
        // Does nothing until the farm list has arrived, or when there are no farms.
        if (farms.isEmpty()) return;
        String[] names = new String[farms.size()];
        for (int i = 0; i < farms.size(); i++) names[i] = farms.get(i).name;
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.farm_selector)
                .setItems(names, (d, which) -> viewModel.selectFarm(farms.get(which).id))
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view be collected while the fragment itself lives on.
        binding = null;
    }
}
