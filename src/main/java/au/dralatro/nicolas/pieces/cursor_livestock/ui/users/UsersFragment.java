/*
 * Lists the users with an active-user count and routes to the edit and audit screens. A
 * fragment-scoped UsersViewModel supplies the user list and the active count. The list goes into
 * UserAdapter, which diffs by id and turns row taps into navigation to the edit screen with that
 * user's id. The add button opens the same screen with id 0, which the edit screen reads as a new
 * user. The stat tile starts with a dash and keeps it until a non-null count arrives.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.users;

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
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.UserEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentUsersBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemContactBinding;

public class UsersFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentUsersBinding binding = FragmentUsersBinding.inflate(inflater, container, false);
        UsersViewModel vm = new ViewModelProvider(this).get(UsersViewModel.class);

        // The stat card is a nested binding. Its label is fixed here, while its value is filled by
        // the count observer below.
        binding.statUsers.textLabel.setText(R.string.users_active);
        // Placeholder shown until the count LiveData delivers a value, and again whenever it
        // delivers null.
        binding.statUsers.textValue.setText("—");

        // Tapping a row passes that row's entity, and its id becomes the userId argument the edit
        // screen reads.
        UserAdapter adapter = new UserAdapter(e -> {
            Bundle args = new Bundle();
            args.putLong("userId", e.id);
            Navigation.findNavController(binding.getRoot())
                    .navigate(R.id.userEditFragment, args);
        });
        binding.recyclerUsers.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerUsers.setAdapter(adapter);

        binding.btnAdd.setOnClickListener(v -> {
            Bundle args = new Bundle();
            // 0 marks create mode: the edit screen loads nothing and leaves the delete button as
            // laid out.
            args.putLong("userId", 0L);
            Navigation.findNavController(v).navigate(R.id.userEditFragment, args);
        });
        binding.btnAudit.setOnClickListener(v ->
                Navigation.findNavController(v).navigate(R.id.auditFragment));

        vm.getActiveCount().observe(getViewLifecycleOwner(),
                c -> binding.statUsers.textValue.setText(c == null ? "—" : String.valueOf(c)));

        // Same empty rule as the audit screen: a null list and an empty list both show the empty
        // label.
        vm.getUsers().observe(getViewLifecycleOwner(), list -> {
            adapter.submitList(list);
            boolean empty = list == null || list.isEmpty();
            binding.textEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        });

        return binding.getRoot();
    }

    private static class UserAdapter extends ListAdapter<UserEntity, UserAdapter.VH> {

        /**
         * Keeps navigation out of the adapter; the fragment supplies the action.
         */
        interface Listener {
            void onClick(UserEntity e);
        }

        private final Listener listener;

        UserAdapter(Listener l) {
            super(new DiffUtil.ItemCallback<UserEntity>() {
                @Override
                public boolean areItemsTheSame(@NonNull UserEntity a, @NonNull UserEntity b) {
                    // Identity is the database id, so renames or role changes appear as in-place
                    // updates.
                    return a.id == b.id;
                }

                @Override
                public boolean areContentsTheSame(@NonNull UserEntity a, @NonNull UserEntity b) {
                    // Compares exactly the fields onBindViewHolder displays, so any visible change
                    // triggers a rebind and nothing else does.
                    return a.displayName.equals(b.displayName) && a.username.equals(b.username)
                            && a.role.equals(b.role)
                            && a.active == b.active;
                }
            });
            this.listener = l;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup p, int viewType) {
            return new VH(ItemContactBinding.inflate(LayoutInflater.from(p.getContext()),
                    p, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH h, int pos) {
            UserEntity item = getItem(pos);
            h.b.textName.setText(item.displayName);
            // An active user shows username and role. An inactive one gets an extra inactif
            // segment after the role.
            h.b.textMeta.setText(item.username + " · " + item.role
                    + (item.active ? "" : " · inactif"));
            // The listener is set on every bind because holders are recycled. The lambda captures
            // the item for the current position.
            h.b.getRoot().setOnClickListener(v -> listener.onClick(item));
        }

        static class VH extends RecyclerView.ViewHolder {
            final ItemContactBinding b;

            VH(ItemContactBinding b) {
                super(b.getRoot());
                this.b = b;
            }
        }
    }
}
