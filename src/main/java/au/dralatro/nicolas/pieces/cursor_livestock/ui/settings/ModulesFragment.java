/*
 * Lists each module setting as a switch row and saves toggles through SettingsViewModel, but
 * refuses to switch off the last enabled module. The view model's modules list feeds the adapter.
 * Each switch change calls the listener built here with the key, the new state and the adapter's
 * current list. Only accepted changes reach the view model, and its updated list comes back
 * through submitList.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.ModuleSettingsEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentModulesBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemModuleToggleBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.ModuleCatalog;

import java.util.List;

public class ModulesFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FragmentModulesBinding binding = FragmentModulesBinding.inflate(inflater, container, false);
        SettingsViewModel vm = new ViewModelProvider(this).get(SettingsViewModel.class);

        // This one-slot array lets the lambda below reach the adapter it is passed to, because a
        // Java local cannot be read in its own initialiser; the slot is filled right after
        // construction.
        ModuleAdapter[] holder = new ModuleAdapter[1];
        ModuleAdapter adapter = new ModuleAdapter((key, enabled, modules) -> {
            if (!enabled) {
                // The count comes from the adapter's current list, which still shows the state
                // before this toggle. Example: with A and B on, turning A off counts 2 and goes
                // through. With only A on, turning it off counts 1 and is refused.
                int enabledCount = 0;
                for (ModuleSettingsEntity module : modules) {
                    if (module.enabled) {
                        enabledCount++;
                    }
                }
                if (enabledCount <= 1) {
                    Toast.makeText(requireContext(), R.string.modules_keep_one, Toast.LENGTH_SHORT).show();
                    if (holder[0] != null) {
                        // Nothing was saved and the list is unchanged, so a full rebind is what
                        // puts the switch back to its stored checked state.
                        holder[0].notifyDataSetChanged();
                    }
                    return;
                }
            }
            // Switching a module on is always passed through; this call reports nothing back.
            vm.setModuleEnabled(key, enabled);
        });
        holder[0] = adapter;
        binding.recyclerModules.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerModules.setAdapter(adapter);
        vm.getModules().observe(getViewLifecycleOwner(), adapter::submitList);
        return binding.getRoot();
    }

    private static class ModuleAdapter extends ListAdapter<ModuleSettingsEntity, ModuleAdapter.VH> {

        interface Listener {
            void onToggle(String key, boolean enabled, List<ModuleSettingsEntity> modules);
        }

        private final Listener listener;

        ModuleAdapter(Listener listener) {
            super(new DiffUtil.ItemCallback<ModuleSettingsEntity>() {
                @Override
                public boolean areItemsTheSame(@NonNull ModuleSettingsEntity oldItem, @NonNull ModuleSettingsEntity newItem) {
                    return oldItem.moduleKey.equals(newItem.moduleKey);
                }

                @Override
                public boolean areContentsTheSame(@NonNull ModuleSettingsEntity oldItem, @NonNull ModuleSettingsEntity newItem) {
                    // Only the enabled flag counts as content, so a row is redrawn when its stored
                    // switch state changes.
                    return oldItem.enabled == newItem.enabled;
                }
            });
            this.listener = listener;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
            return new VH(ItemModuleToggleBinding.inflate(android.view.LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            ModuleSettingsEntity module = getItem(position);
            holder.binding.textModule.setText(ModuleCatalog.titleResForKey(module.moduleKey));
            // The old listener is detached first so that setChecked on a recycled row does not
            // fire a toggle through the previous binding.
            holder.binding.switchEnabled.setOnCheckedChangeListener(null);
            holder.binding.switchEnabled.setChecked(module.enabled);
            holder.binding.switchEnabled.setOnCheckedChangeListener((buttonView, isChecked) ->
                    listener.onToggle(module.moduleKey, isChecked, getCurrentList()));
        }

        static class VH extends RecyclerView.ViewHolder {
            final ItemModuleToggleBinding binding;

            VH(@NonNull ItemModuleToggleBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
