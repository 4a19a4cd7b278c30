package app.io;

import request.RequestOptions;

import loader.Loader;

/**
 * Builds a SourceMapper from a data object, request options and a Loader.
 */
public interface SourceFactory {
    SourceMapper create(Object data, RequestOptions options, Loader loader);
}
