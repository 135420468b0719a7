package app.common;

/**
 * Push source: the observer passed in receives the values.
 */
public interface ObservableSource<T> {
    void subscribe(Observer2<? super T> observer);
}
