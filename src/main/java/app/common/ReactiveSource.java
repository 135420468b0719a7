package app.common;

/**
 * Combines bq and qo and adds no members of its own.
 */
public interface ReactiveSource<T> extends bq<T>, qo {
}
