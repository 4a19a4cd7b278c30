package services;

/** Entry point of the season download foreground service (FactoryPair). */
public interface ServiceEntryPoint extends app.services.CrashContext {
}
