/*
 * Lists home-screen module entries as clickable rows and passes a tap on a row to the Listener
 * with that row's entry. Diffing compares entries only by key, both for identity and for contents.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.dashboard;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemHomeModuleBinding;
import au.dralatro.nicolas.pieces.cursor_livestock.domain.ModuleCatalog;

public class HomeModuleAdapter
        extends ListAdapter<ModuleCatalog.Entry, HomeModuleAdapter.VH> {

    public interface Listener {
        void onModuleClick(ModuleCatalog.Entry entry);
    }

    /**
     * Receives taps from every row; it is set once, when the adapter is constructed.
     */
    private final Listener listener;

    public HomeModuleAdapter(Listener listener) {
        // Because contents also compare by key, an entry whose key is unchanged is never rebound,
        // even if its icon or text resources differ.
        super(new DiffUtil.ItemCallback<ModuleCatalog.Entry>() {
            @Override
            public boolean areItemsTheSame(
                    @NonNull ModuleCatalog.Entry a, @NonNull ModuleCatalog.Entry b) {
                return a.key().equals(b.key());
            }

            @Override
            public boolean areContentsTheSame(
                    @NonNull ModuleCatalog.Entry a, @NonNull ModuleCatalog.Entry b) {
                return a.key().equals(b.key());
            }
        });
        this.listener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHomeModuleBinding binding = ItemHomeModuleBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new VH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        ModuleCatalog.Entry entry = getItem(position);
        holder.binding.moduleIcon.setImageResource(entry.iconRes);
        holder.binding.moduleTitle.setText(entry.titleRes);
        holder.binding.moduleSubtitle.setText(entry.subtitleRes);
        // The click listener is replaced on every bind, so a recycled row reports the entry now at
        // its position.
        holder.binding.getRoot().setOnClickListener(v -> listener.onModuleClick(entry));
    }

    static class VH extends RecyclerView.ViewHolder {
        final ItemHomeModuleBinding binding;

        VH(ItemHomeModuleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
