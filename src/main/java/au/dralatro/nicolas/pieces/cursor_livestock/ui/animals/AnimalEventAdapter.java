/*
 * Renders an animal's events with ListAdapter, which diffs each submitted list against the
 * previous one and redraws only the rows that changed. Rows are matched by id and counted as
 * changed when time, type or title differ. Each row shows the title, or the type when there is no
 * title, and a meta line built with one formatter shared by all rows.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.animals;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.EventEntity;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemAnimalEventBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Shows timeline, health, or weight events for an animal. */
public class AnimalEventAdapter extends ListAdapter<EventEntity, AnimalEventAdapter.VH> {
    /**
     * The contents check compares exactly the fields that bind displays, so a change to any other
     * event field does not redraw the row.
     */
    private static final DiffUtil.ItemCallback<EventEntity> DIFF = new DiffUtil.ItemCallback<EventEntity>() {
        @Override
        public boolean areItemsTheSame(@NonNull EventEntity a, @NonNull EventEntity b) {
            return a.id == b.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull EventEntity a, @NonNull EventEntity b) {
            // Two null titles count as equal. type is called on directly, so every event is
            // expected to carry one.
            return a.occurredAt == b.occurredAt
                    && a.type.equals(b.type)
                    && (a.title == null && b.title == null || a.title != null && a.title.equals(b.title));
        }
    };

    /**
     * One formatter per adapter, reused by every bind; it formats in the device's default locale
     * and time zone.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

    public AnimalEventAdapter() {
        super(DIFF);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAnimalEventBinding binding = ItemAnimalEventBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new VH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bind(getItem(position), format);
    }

    static class VH extends RecyclerView.ViewHolder {
        private final ItemAnimalEventBinding binding;

        VH(ItemAnimalEventBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(EventEntity event, SimpleDateFormat format) {
            // A null or empty title falls back to the type, e.g. title "" with type "VACCINE"
            // shows "VACCINE". The meta line is the formatted occurredAt in epoch milliseconds, a
            // middle dot, then the type again.
            String title = event.title != null && !event.title.isEmpty() ? event.title : event.type;
            binding.textEventTitle.setText(title);
            binding.textEventMeta.setText(format.format(new Date(event.occurredAt)) + " · " + event.type);
        }
    }
}
