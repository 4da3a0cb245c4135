/*
 * Pairs one reminder group's medication list with a dismissed flag that callers can flip later
 * through setDismissed.
 */
package app.reminder.model;

import java.util.List;

/**
 * The medications due at one reminder time, and whether the user has dismissed that group.
 */
public final class MedicationResult {
    /**
     * This is the only mutable state; items is set once, and getItems hands back the same list
     * reference the constructor received.
     */
    private boolean dismissed;

    private final List<MedicationItem> items;

    public MedicationResult(boolean dismissed, List<MedicationItem> items) {
        this.dismissed = dismissed;
        this.items = items;
    }

    public boolean isDismissed() {
        return this.dismissed;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public List<MedicationItem> getItems() {
        return this.items;
    }
}
