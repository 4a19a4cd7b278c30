package app.di;

/**
 * The injector of BaseApplication; the application component implements it.
 */
public interface Downloader {
}
