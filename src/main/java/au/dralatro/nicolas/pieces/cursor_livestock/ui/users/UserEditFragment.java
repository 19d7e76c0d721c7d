/*
 * Form to create or edit one user, keyed by a userId argument where 0 means a new user. The role
 * spinner lists every UserRole name in enum order, so a spinner position maps straight back to
 * UserRole.values(). For an existing user, the entity is loaded off the main thread into a local
 * LiveData that fills the fields. Save validates the form and builds a UserEntity carrying that
 * id; Delete removes the user. Both hand the work to the view model, whose message LiveData shows
 * a toast and pops back once the repository reports a result.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.users;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.UserEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentUserEditBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.UserRole;

import com.google.android.material.textfield.TextInputEditText;

public class UserEditFragment extends Fragment {

    private UsersViewModel vm;
    private long userId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentUserEditBinding binding = FragmentUserEditBinding.inflate(inflater, container, false);
        vm = new ViewModelProvider(this).get(UsersViewModel.class);
        // A missing arguments bundle or a missing key both default to 0, which selects create
        // mode.
        userId = getArguments() == null ? 0L : getArguments().getLong("userId", 0L);
        // Observed so the farm id is computed; save and delete read it for their audit rows.
        vm.getFarmId().observe(getViewLifecycleOwner(), id -> { });

        ArrayAdapter<String> roles = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_dropdown_item);
        // This must stay in enum order, because both the loaded role and the saved role are
        // resolved by index into UserRole.values().
        for (UserRole r : UserRole.values()) roles.add(r.name());
        binding.spinnerRole.setAdapter(roles);

        // Any non-null message closes the screen, whether it reports success or failure. A null
        // value is skipped.
        vm.getMessage().observe(getViewLifecycleOwner(), m -> {
            if (m != null) {
                Toast.makeText(requireContext(), m, Toast.LENGTH_SHORT).show();
                Navigation.findNavController(binding.getRoot()).navigateUp();
            }
        });

        if (userId != 0L) {
            binding.btnDelete.setVisibility(View.VISIBLE);
            // A one-shot holder created per view. loadUser posts the fetched entity into it from
            // the IO thread.
            MutableLiveData<UserEntity> out = new MutableLiveData<>();
            out.observe(getViewLifecycleOwner(), e -> {
                // A null result leaves the form empty.
                if (e == null) return;
                binding.inputUsername.setText(e.username);
                binding.inputDisplay.setText(e.displayName);
                binding.switchActive.setChecked(e.active);
                // Linear search for the stored role string. If nothing matches, the spinner keeps
                // the selection it already had.
                for (int i = 0; i < UserRole.values().length; i++) {
                    if (UserRole.values()[i].name().equals(e.role)) {
                        binding.spinnerRole.setSelection(i);
                        break;
                    }
                }
            });
            vm.loadUser(userId, out);
        }

        binding.btnSave.setOnClickListener(v -> {
            String uname = text(binding.inputUsername);
            String dname = text(binding.inputDisplay);
            // Both fields are trimmed first, so input made only of whitespace is rejected here.
            if (uname.isEmpty() || dname.isEmpty()) {
                Toast.makeText(requireContext(), "Champs requis", Toast.LENGTH_SHORT).show();
                return;
            }
            // The spinner position indexes UserRole.values(), matching the order the adapter was
            // filled in.
            UserEntity e = new UserEntity(uname, dname,
                    UserRole.values()[binding.spinnerRole.getSelectedItemPosition()].name(),
                    binding.switchActive.isChecked(), System.currentTimeMillis(), null);
            // The id from the arguments is copied on, so a new user keeps 0 and an existing id
            // points at the row being edited.
            e.id = userId;
            vm.save(e);
        });

        // The button is made visible above only for a non-zero userId.
        binding.btnDelete.setOnClickListener(v -> vm.delete(userId));

        return binding.getRoot();
    }

    /**
     * Null-safe read that trims, returning an empty string for a field with no text.
     */
    private static String text(TextInputEditText e) {
        return e.getText() == null ? "" : e.getText().toString().trim();
    }
}
