/*
 * Lists the active farm's contacts under a row of type-filter chips, and opens the edit screen for
 * a tapped row or for a new contact. Chip clicks feed ContactsViewModel.setTypeFilter, which
 * switches the observed contacts query. The list observer hands each result to the ListAdapter and
 * toggles the empty-state text. Navigation passes the contact id under "contactId", with 0 meaning
 * a new contact.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.ContactEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentContactsBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemContactBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.ContactType;

import com.google.android.material.chip.Chip;

import java.util.Objects;

public class ContactsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentContactsBinding binding = FragmentContactsBinding.inflate(inflater, container, false);
        ContactsViewModel vm = new ViewModelProvider(this).get(ContactsViewModel.class);
        // Row taps pass the contact's id, so the edit screen loads that contact and shows the
        // delete button.
        ContactAdapter adapter = new ContactAdapter(contact -> {
            Bundle args = new Bundle();
            args.putLong("contactId", contact.id);
            Navigation.findNavController(binding.getRoot()).navigate(R.id.contactEditFragment, args);
        });
        binding.recyclerContacts.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerContacts.setAdapter(adapter);

        // The "All" chip clears the filter by passing null. The chip of the view model's filter
        // starts checked (null, so "All", at first), so a rebuilt view shows the filter that
        // still applies.
        Chip all = new Chip(requireContext());
        all.setText(R.string.contacts_all);
        all.setCheckable(true);
        all.setChecked(vm.getTypeFilter() == null);
        all.setOnClickListener(v -> vm.setTypeFilter(null));
        binding.chipTypes.addView(all);
        for (ContactType type : ContactType.values()) {
            Chip chip = new Chip(requireContext());
            chip.setText(label(type));
            chip.setCheckable(true);
            // A type chip starts checked only when its enum name equals the stored filter string.
            chip.setChecked(type.name().equals(vm.getTypeFilter()));
            // The filter value is the enum name, which the view model passes to the repository as
            // the type to match.
            chip.setOnClickListener(v -> vm.setTypeFilter(type.name()));
            binding.chipTypes.addView(chip);
        }

        binding.btnAdd.setOnClickListener(v -> {
            Bundle args = new Bundle();
            // 0 tells the edit screen to start empty and create a new contact.
            args.putLong("contactId", 0L);
            Navigation.findNavController(v).navigate(R.id.contactEditFragment, args);
        });

        // A null list counts as empty, so the empty-state text shows before any rows exist.
        vm.getContacts().observe(getViewLifecycleOwner(), contacts -> {
            adapter.submitList(contacts);
            boolean empty = contacts == null || contacts.isEmpty();
            binding.textEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        });
        return binding.getRoot();
    }

    /**
     * Maps each type to its localized string; any type without a case here falls back to its enum
     * name.
     */
    private String label(ContactType t) {
        switch (t) {
            case VET: return getString(R.string.contact_vet);
            case SUPPLIER: return getString(R.string.contact_supplier);
            case BUYER: return getString(R.string.contact_buyer);
            case EMPLOYEE: return getString(R.string.contact_employee);
            case TRANSPORTER: return getString(R.string.contact_transporter);
            case EMERGENCY: return getString(R.string.contact_emergency);
            default: return t.name();
        }
    }

    /**
     * Rows match by id for identity, and by name, type, phone and organisation for contents, which
     * are exactly the fields a row displays. An edit to email or notes alone therefore does not
     * rebind the row. Name and type are compared with equals, so both must be non-null.
     */
    private static class ContactAdapter extends ListAdapter<ContactEntity, ContactAdapter.ContactViewHolder> {
        interface Listener { void onClick(ContactEntity contact); }
        private final Listener listener;

        ContactAdapter(Listener listener) {
            super(new DiffUtil.ItemCallback<ContactEntity>() {
                @Override public boolean areItemsTheSame(@NonNull ContactEntity oldItem, @NonNull ContactEntity newItem) { return oldItem.id == newItem.id; }
                @Override public boolean areContentsTheSame(@NonNull ContactEntity oldItem, @NonNull ContactEntity newItem) { return oldItem.name.equals(newItem.name) && oldItem.type.equals(newItem.type) && Objects.equals(oldItem.phone, newItem.phone) && Objects.equals(oldItem.organisation, newItem.organisation); }
            });
            this.listener = listener;
        }

        @NonNull @Override
        public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ContactViewHolder(ItemContactBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
            ContactEntity contact = getItem(position);
            holder.binding.textName.setText(contact.name);
            // Rows show the raw type name, not the chip label, followed by the phone and the
            // organisation when each is non-empty: type VET with a phone and an empty organisation
            // gives "VET · " plus the phone.
            String meta = contact.type;
            if (contact.phone != null && !contact.phone.isEmpty()) meta += " · " + contact.phone;
            if (contact.organisation != null && !contact.organisation.isEmpty()) meta += " · " + contact.organisation;
            holder.binding.textMeta.setText(meta);
            // The listener captures the contact bound here, so a tap opens the item as it was at
            // its last bind.
            holder.binding.getRoot().setOnClickListener(v -> listener.onClick(contact));
        }

        static class ContactViewHolder extends RecyclerView.ViewHolder {
            final ItemContactBinding binding;
            ContactViewHolder(@NonNull ItemContactBinding binding) { super(binding.getRoot()); this.binding = binding; }
        }
    }
}
