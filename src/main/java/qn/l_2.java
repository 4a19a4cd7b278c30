package qn;

public final class l_2 {
    private l_2() {
    }

    /**
     * Throws when a binding method returned null.
     */
    public static void q(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
