package app.bridge;

// Always-null value used as the default for preference reads.
public abstract class NullVoid {
    private static final Void nothing = null;

    /**
     * Always returns null; callers cast it to any reference type as a null default.
     */
    public static final Void getNothing() {
        return nothing;
    }
}
