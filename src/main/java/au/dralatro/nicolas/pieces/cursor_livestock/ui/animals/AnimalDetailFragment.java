/*
 * Shows one animal's profile: a header with its visual id and species/sex subtitle, back, edit and
 * delete buttons, and a nine-page ViewPager2 built by DetailPagerAdapter. The "animalId" argument
 * goes to AnimalDetailViewModel, which supplies the header animal and a deleted flag. Delete asks
 * for confirmation, the ViewModel removes the animal, and the flag then triggers a toast and
 * navigation back. The binding field lives from onCreateView until onDestroyView clears it.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.animals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentAnimalDetailBinding;

import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Animal profile shell — header, action buttons, and 9 section tabs.
 */
public class AnimalDetailFragment extends Fragment {
    private FragmentAnimalDetailBinding binding;
    private AnimalDetailViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = FragmentAnimalDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Load header data then set up pager, buttons, and delete feedback.
        viewModel = new ViewModelProvider(this).get(AnimalDetailViewModel.class);
        // A missing argument bundle or key gives 0, which the ViewModel treats as no animal, so
        // the header is never filled and delete does nothing.
        long animalId = getArguments() == null
                ? 0L
                : getArguments().getLong("animalId", 0L);
        viewModel.setAnimalId(animalId);

        // The pager adapter gets this fragment, so the tab pages are its child fragments.
        // TabLayoutMediator asks titleRes for each tab's label, so both switches must keep the
        // same position order.
        binding.viewPager.setAdapter(new DetailPagerAdapter(this));
        new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                (tab, position) -> tab.setText(
                        DetailPagerAdapter.titleRes(position)))
                .attach();

        binding.btnBack.setOnClickListener(v ->
                Navigation.findNavController(v).navigateUp());
        binding.btnEdit.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putLong("animalId", viewModel.getAnimalIdValue());
            Navigation.findNavController(v).navigate(
                    R.id.animalEditFragment,
                    args);
        });
        binding.btnDelete.setOnClickListener(v -> confirmDelete());

        // Both observers use the view lifecycle owner, so they stop before onDestroyView clears
        // the binding.
        viewModel.getAnimal().observe(getViewLifecycleOwner(), this::bindHeader);
        viewModel.getDeleted().observe(getViewLifecycleOwner(), deleted -> {
            // The flag starts as false in the ViewModel, so only a completed delete shows the
            // toast and leaves the screen.
            if (Boolean.TRUE.equals(deleted)) {
                Toast.makeText(
                        requireContext(),
                        R.string.animal_deleted,
                        Toast.LENGTH_SHORT).show();
                Navigation.findNavController(view).navigateUp();
            }
        });
    }

    private void bindHeader(AnimalEntity animal) {
        if (animal == null) {
            return;
        }
        binding.textTitle.setText(animal.visualId);
        // Example: species Cattle with a non-empty sex label S gives "Cattle · S"; an empty sex
        // label gives just "Cattle"; a null species gives the sex label alone.
        String sex = AnimalListItemUi.sexLabel(animal);
        String subtitle = animal.species != null
                ? animal.species + (sex.isEmpty() ? "" : " · " + sex)
                : sex;
        binding.textSubtitle.setText(subtitle);
    }

    private void confirmDelete() {
        // Reads the current value directly; if the animal has not loaded yet, the message is
        // formatted with an empty visual id.
        AnimalEntity animal = viewModel.getAnimal().getValue();
        String visualId = animal == null ? "" : animal.visualId;
        // Only the positive button deletes; the cancel button has a null listener, which just
        // dismisses the dialog.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.animal_delete_confirm_title)
                .setMessage(getString(
                        R.string.animal_delete_confirm_message,
                        visualId))
                .setPositiveButton(
                        R.string.animal_delete,
                        (dialog, which) -> viewModel.delete())
                .setNegativeButton(R.string.animal_cancel, null)
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the fragment can outlive its view, for example on the back stack, and
        // any later use of the old binding would touch a dead view.
        binding = null;
    }

    /** Maps each tab position to a child fragment and tab label. */
    private static class DetailPagerAdapter extends FragmentStateAdapter {

        DetailPagerAdapter(@NonNull Fragment host) {
            super(host);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Positions 0 to 8 map to the nine tabs, with 8 and any other value falling to the
            // documents placeholder through default. Pedigree, photos and documents get
            // placeholder pages keyed by their title string.
            switch (position) {
                case 0:
                    return new AnimalGeneralTabFragment();
                case 1:
                    return AnimalTextTabFragment.rfid();
                case 2:
                    return AnimalTextTabFragment.notes();
                case 3:
                    return AnimalEventsTabFragment.health();
                case 4:
                    return AnimalEventsTabFragment.weights();
                case 5:
                    return AnimalEventsTabFragment.timeline();
                case 6:
                    return AnimalTextTabFragment.placeholder(R.string.tab_pedigree);
                case 7:
                    return AnimalTextTabFragment.placeholder(R.string.tab_photos);
                default:
                    return AnimalTextTabFragment.placeholder(R.string.tab_documents);
            }
        }

        @Override
        public int getItemCount() {
            // Must match the cases in createFragment and titleRes; raising it without new cases
            // would repeat the documents page.
            return 9;
        }

        static int titleRes(int position) {
            switch (position) {
                case 0:
                    return R.string.tab_general;
                case 1:
                    return R.string.tab_rfid;
                case 2:
                    return R.string.tab_notes;
                case 3:
                    return R.string.tab_health;
                case 4:
                    return R.string.tab_weights;
                case 5:
                    return R.string.tab_timeline;
                case 6:
                    return R.string.tab_pedigree;
                case 7:
                    return R.string.tab_photos;
                default:
                    return R.string.tab_documents;
            }
        }
    }
}
