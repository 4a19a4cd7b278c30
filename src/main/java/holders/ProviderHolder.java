package holders;

/**
 * A provider held by the performance components (FieldProvider kinds 2 and 3).
 */
public interface ProviderHolder {
}
