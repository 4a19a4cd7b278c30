package features;

/** Entry point of the feature bindings that FactoryPair serves. */
public interface FeatureEntryPoint {
}
