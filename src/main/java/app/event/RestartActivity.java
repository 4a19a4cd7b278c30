/*
 * Stateless event with a shared INSTANCE; every RestartActivity equals every other, and all share
 * one fixed hash code.
 */
package app.event;

public final class RestartActivity extends AppEvent {

    public RestartActivity() {
        super();
    }

    @Override
    public String toString() {
        return "RestartActivity";
    }

    @Override
    public int hashCode() {
        return 2060033998;
    }


    @Override
    public boolean equals(Object other) {
        // An instance made through the public constructor still equals INSTANCE.
        return this == other || other instanceof RestartActivity;
    }

    public static final RestartActivity INSTANCE = new RestartActivity();
}
