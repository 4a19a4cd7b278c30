package app.services;

/** The component type InjectedService casts to for ElneTroForegroundService. */
public interface CrashContext {
}
