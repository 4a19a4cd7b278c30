package services;

/** Component of the season download job service (FactoryPair). */
public interface ServiceComponent extends app.services.ElneTroJobServiceInjector {
}
