/*
 * Shows a farm's audit log as a scrolling list with a count header and an empty-state label. The
 * view builds a UsersViewModel scoped to this fragment and observes its audit list and audit count
 * for the life of the view. The list goes into AuditAdapter, which diffs rows by id. Each entry is
 * rendered as a two-line row: entity type, action and optional details on top, then user name and
 * formatted time below. The date formatter is created once per fragment and handed to the adapter,
 * so every row shares it.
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
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AuditLogEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.FragmentAuditBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemAlertRowBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AuditFragment extends Fragment {

    /**
     * Two-digit day and month, four-digit year, then 24-hour hours and minutes, in the device's
     * default locale.
     */
    private final SimpleDateFormat df =
            new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentAuditBinding binding = FragmentAuditBinding.inflate(inflater, container, false);
        UsersViewModel vm = new ViewModelProvider(this).get(UsersViewModel.class);

        AuditAdapter adapter = new AuditAdapter(df);
        binding.recyclerAudit.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerAudit.setAdapter(adapter);

        // A null count is shown as 0, so the header string always receives a number.
        vm.getAuditCount().observe(getViewLifecycleOwner(),
                c -> binding.textCount.setText(
                        getString(R.string.audit_count, c == null ? 0 : c)));

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed even
        // if the fragment instance survives on the back stack.
        vm.getAudit().observe(getViewLifecycleOwner(), items -> {
            adapter.submitList(items);
            // The label shows for a null list as well as an empty one. With no active farm the
            // view model emits an empty list, so the label appears then too.
            boolean empty = items == null || items.isEmpty();
            binding.textEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        });

        return binding.getRoot();
    }

    private static class AuditAdapter extends ListAdapter<AuditLogEntity, AuditAdapter.VH> {

        private final SimpleDateFormat df;

        AuditAdapter(SimpleDateFormat df) {
            super(new DiffUtil.ItemCallback<AuditLogEntity>() {
                @Override
                public boolean areItemsTheSame(@NonNull AuditLogEntity a,
                                               @NonNull AuditLogEntity b) {
                    // Rows are matched by database id, so an edited entry keeps its position and
                    // is rebound rather than removed and re-added.
                    return a.id == b.id;
                }

                @Override
                public boolean areContentsTheSame(@NonNull AuditLogEntity a,
                                                  @NonNull AuditLogEntity b) {
                    // Only action and details are compared, so a change to entity type, user name
                    // or time alone does not rebind the row.
                    return a.action.equals(b.action)
                            && a.details != null && a.details.equals(b.details);
                }
            });
            this.df = df;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup p, int viewType) {
            return new VH(ItemAlertRowBinding.inflate(LayoutInflater.from(p.getContext()),
                    p, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH h, int pos) {
            AuditLogEntity item = getItem(pos);
            // Details and their separator are appended only when present. For example, type USER,
            // action UPDATE and null details give "USER · UPDATE".
            h.b.textMessage.setText(item.entityType + " · " + item.action
                    + (item.details == null ? "" : " · " + item.details));
            // occurredAt is read as epoch milliseconds by the Date constructor.
            h.b.textMeta.setText(item.userName + " · " + df.format(new Date(item.occurredAt)));
        }

        /**
         * Keeps the row binding so onBindViewHolder reaches both text views without lookups.
         */
        static class VH extends RecyclerView.ViewHolder {
            final ItemAlertRowBinding b;

            VH(ItemAlertRowBinding b) {
                super(b.getRoot());
                this.b = b;
            }
        }
    }
}
