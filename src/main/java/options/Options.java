package options;

/**
 * The installations instance of the performance components (FieldProvider kind 1).
 */
public interface Options {
}
