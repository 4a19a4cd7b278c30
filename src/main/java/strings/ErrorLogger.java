/*
 * Builds the opening of a toString text in the order first, a, second, b, third. For example, (1,
 * 2, "P(x=", ", y=", ")") gives P(x=1, y=2), left open for more appends.
 */
package strings;

/**
 * Starts the text of a data class's toString: first, a, second, b, third.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static StringBuilder startBuilder(int a, int b, String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(a);
        builder.append(second);
        builder.append(b);
        builder.append(third);
        return builder;
    }
}
