package entry;

/**
 * Injects the application's fields.
 */
public interface AppInjector extends app.di.Downloader {
}
