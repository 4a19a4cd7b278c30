package app.services;

/** The component type InjectedJobService casts to for ElneTroJobService. */
public interface ElneTroJobServiceInjector {
}
