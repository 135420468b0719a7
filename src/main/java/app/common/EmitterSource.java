package app.common;

/**
 * A source that pushes its values into the sink it is handed.
 */
public interface EmitterSource<T> {
    void subscribe(DisposableSink<T> emitter) throws Exception;
}
