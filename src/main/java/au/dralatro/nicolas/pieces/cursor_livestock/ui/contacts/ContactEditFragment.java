/*
 * Edits one contact, or creates one when the "contactId" argument is missing or 0. For an existing
 * id, the form is filled from the view model's loadContact. Save builds a ContactEntity from the
 * fields and the active farm id that the view model publishes. Save and delete both end with the
 * view model's message, which this fragment shows as a toast before navigating up, so the screen
 * closes only after the repository has answered.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.contacts;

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

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.ContactEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentContactEditBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.ContactType;

import com.google.android.material.textfield.TextInputEditText;

public class ContactEditFragment extends Fragment {

    private ContactsViewModel vm;
    /**
     * 0 means a new contact: no delete button and no load, and the saved entity keeps id 0.
     */
    private long contactId = 0;
    private long farmId = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentContactEditBinding binding = FragmentContactEditBinding.inflate(inflater, container, false);
        // Scoped to this fragment, so this is not the same instance as the list screen's.
        vm = new ViewModelProvider(this).get(ContactsViewModel.class);
        contactId = getArguments() == null ? 0 : getArguments().getLong("contactId", 0);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item);
        for (ContactType type : ContactType.values()) adapter.add(type.name());
        binding.spinnerType.setAdapter(adapter);

        // Observing keeps the mapped farm id live; until it emits a non-null value, farmId stays
        // 0.
        vm.getFarmId().observe(getViewLifecycleOwner(), id -> { if (id != null) farmId = id; });
        // Any non-null message, whether from save or delete, closes the screen.
        vm.getMessage().observe(getViewLifecycleOwner(), msg -> {
            if (msg != null) {
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
                Navigation.findNavController(binding.getRoot()).navigateUp();
            }
        });

        if (contactId != 0) {
            binding.btnDelete.setVisibility(View.VISIBLE);
            // One-shot holder: loadContact posts the row from the IO thread, and this observer
            // fills the form on the main thread.
            MutableLiveData<ContactEntity> obs = new MutableLiveData<>();
            obs.observe(getViewLifecycleOwner(), contact -> {
                if (contact == null) return;
                binding.inputName.setText(contact.name);
                binding.inputPhone.setText(contact.phone);
                binding.inputEmail.setText(contact.email);
                binding.inputOrg.setText(contact.organisation);
                binding.inputNotes.setText(contact.notes);
                // Spinner items follow ContactType.values() order, so the index of the matching
                // name is the spinner position; an unknown type leaves the default selection.
                for (int i = 0; i < ContactType.values().length; i++) {
                    if (ContactType.values()[i].name().equals(contact.type)) { binding.spinnerType.setSelection(i); break; }
                }
            });
            vm.loadContact(contactId, obs);
        }

        binding.btnSave.setOnClickListener(v -> {
            String name = text(binding.inputName);
            // text() trims, so a name made only of spaces is rejected too.
            if (name.isEmpty()) {
                Toast.makeText(requireContext(), "Nom requis", Toast.LENGTH_SHORT).show();
                return;
            }
            // The spinner position maps back to the enum by the same order. Both timestamps are
            // set to now.
            ContactEntity c = new ContactEntity(farmId, name, ContactType.values()[binding.spinnerType.getSelectedItemPosition()].name(),
                    text(binding.inputPhone), text(binding.inputEmail), text(binding.inputOrg), text(binding.inputNotes),
                    System.currentTimeMillis(), System.currentTimeMillis());
            c.id = contactId;
            vm.save(c);
        });
        binding.btnDelete.setOnClickListener(v -> vm.delete(contactId));
        return binding.getRoot();
    }

    /**
     * Reads a field as trimmed text, giving "" when getText() is null; "  Bob " becomes "Bob".
     */
    private static String text(TextInputEditText field) {
        return field.getText() == null ? "" : field.getText().toString().trim();
    }
}
