/*
 * Shows DashboardWidgetUi cards in a RecyclerView and diffs each submitted list so only changed
 * cards rebind. Items match by widget type, and a matched card rebinds only when its value, title
 * or color resource differs.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.dashboard;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import au.dralatro.nicolas.pieces.cursor_livestock.R;
import au.dralatro.nicolas.pieces.cursor_livestock.databinding.ItemDashboardWidgetBinding;

public class DashboardWidgetAdapter
        extends ListAdapter<DashboardWidgetUi, DashboardWidgetAdapter.VH> {

    public DashboardWidgetAdapter() {
        super(DIFF);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDashboardWidgetBinding binding = ItemDashboardWidgetBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new VH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bind(getItem(position));
    }

    /**
     * iconRes is not compared, so a change of icon alone does not rebind a card; value is never
     * null in lists built by DashboardViewModel, so equals cannot throw there.
     */
    private static final DiffUtil.ItemCallback<DashboardWidgetUi> DIFF =
            new DiffUtil.ItemCallback<DashboardWidgetUi>() {
                @Override
                public boolean areItemsTheSame(
                        @NonNull DashboardWidgetUi a, @NonNull DashboardWidgetUi b) {
                    return a.type == b.type;
                }

                @Override
                public boolean areContentsTheSame(
                        @NonNull DashboardWidgetUi a, @NonNull DashboardWidgetUi b) {
                    return a.value.equals(b.value)
                            && a.titleRes == b.titleRes
                            && a.colorRes == b.colorRes;
                }
            };

    /**
     * Keeps the inflated item binding so bind reaches its views without lookups.
     */
    static class VH extends RecyclerView.ViewHolder {
        private final ItemDashboardWidgetBinding binding;

        VH(ItemDashboardWidgetBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Sets the text, label and icon, then gives the icon container a new oval drawable filled
         * with the widget color on every bind, so no two cards share one drawable. The icon is
         * tinted white to show against that color.
         */
        void bind(DashboardWidgetUi ui) {
            binding.textValue.setText(ui.value);
            binding.textLabel.setText(ui.titleRes);
            binding.iconWidget.setImageResource(ui.iconRes);
            int color = ContextCompat.getColor(binding.getRoot().getContext(), ui.colorRes);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(color);
            binding.iconContainer.setBackground(drawable);
            binding.iconWidget.setImageTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(
                            binding.getRoot().getContext(), R.color.white)));
        }
    }
}
