/*
 * Holds the ready-made text and flags for one row of the animal list, built by AnimalListViewModel
 * from a stored animal. Also has a shared helper that turns a stored sex code into a display
 * label.
 */
package au.dralatro.nicolas.pieces.cursor_livestock.ui.animals;

import au.dralatro.nicolas.pieces.cursor_livestock.data.entity.AnimalEntity;

/** UI model for one row in the animal list. */
public class AnimalListItemUi {
    public final long id;
    public final String visualId;
    /**
     * Species, sex label and breed joined with middle dots; it may be empty.
     */
    public final String subtitle;
    public final String locationLabel;
    public final String eidLabel;
    public final String weightLabel;
    public final boolean isPregnant;
    public final boolean inHeat;
    public final boolean isSick;
    public final boolean dueToCalve;

    public AnimalListItemUi(long id, String visualId, String subtitle, String locationLabel,
                            String eidLabel, String weightLabel, boolean isPregnant, boolean inHeat,
                            boolean isSick, boolean dueToCalve) {
        this.id = id;
        this.visualId = visualId;
        this.subtitle = subtitle;
        this.locationLabel = locationLabel;
        this.eidLabel = eidLabel;
        this.weightLabel = weightLabel;
        this.isPregnant = isPregnant;
        this.inHeat = inHeat;
        this.isSick = isSick;
        this.dueToCalve = dueToCalve;
    }

    /**
     * Case is ignored: "f" and "FEMELLE" give "Femelle", while "m", "male" and "mâle" give "Mâle".
     * Any other value, such as "X", is returned unchanged. Null gives an empty string, which
     * callers treat as no sex.
     */
    public static String sexLabel(AnimalEntity animal) {
        if (animal.sex == null) {
            return "";
        }
        if ("F".equalsIgnoreCase(animal.sex) || "FEMELLE".equalsIgnoreCase(animal.sex)) {
            return "Femelle";
        }
        if ("M".equalsIgnoreCase(animal.sex) || "MALE".equalsIgnoreCase(animal.sex)
                || "MÂLE".equalsIgnoreCase(animal.sex)) {
            return "Mâle";
        }
        return animal.sex;
    }
}
