/*
 * Fills a chip group with one non-interactive coloured chip for each status flag that is set. The
 * chips follow the fixed order pregnant, heat, sick, due to calve, and the group is hidden when no
 * flag is set.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.animals;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;

import au.dralatro.nicolas.pieces.cursor_livestock.R;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

final class AnimalStatusChips {
    private AnimalStatusChips() {
    }

    static void bind(Context context, ChipGroup group, boolean pregnant, boolean inHeat,
                     boolean sick, boolean dueToCalve) {
        // Old chips are cleared first, so binding the same group again does not pile chips up.
        group.removeAllViews();
        if (pregnant) {
            group.addView(chip(context, R.string.status_pregnant, R.color.widget_pregnant));
        }
        if (inHeat) {
            group.addView(chip(context, R.string.status_heat, R.color.widget_heat));
        }
        if (sick) {
            group.addView(chip(context, R.string.status_sick, R.color.widget_sick));
        }
        if (dueToCalve) {
            group.addView(chip(context, R.string.status_due, R.color.widget_due_calve));
        }
        // For example, all four flags false leave zero children, and GONE then removes the group
        // from the layout.
        group.setVisibility(group.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    private static Chip chip(Context context, int labelRes, int colorRes) {
        Chip chip = new Chip(context);
        chip.setText(labelRes);
        chip.setClickable(false);
        chip.setCheckable(false);
        chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)));
        chip.setTextColor(ContextCompat.getColor(context, R.color.white));
        // With the minimum touch target size turned off, these display-only chips stay compact.
        chip.setEnsureMinTouchTargetSize(false);
        return chip;
    }
}
