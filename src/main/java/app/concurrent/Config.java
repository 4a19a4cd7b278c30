package app.concurrent;

/**
 * The app instance that the performance components are built for (FieldProvider kind 0).
 */
public interface Config {
}
