package model;

/**
 * Where a transport may hand its events (eventSink) and errors (errorSink).
 */
public interface Sink {
}
