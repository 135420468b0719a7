package app.common;

import app.common.d2;
import app.common.ka;
import app.common.la;

/**
 * Listener that ignores every result.
 */
public class NoopResourceListener<R> implements ka<R> {

    public static final NoopResourceListener<?> INSTANCE = new NoopResourceListener<>();
    public static final la<?> FACTORY = new NoopResourceListenerFactory<>();

    /**
     * Returns the shared factory.
     *
     * @param <R> The type of object to be loaded by the target this listener monitors.
     */
    @SuppressWarnings("unchecked")
    public static <R> la<R> getFactory() {
        // One shared factory serves every R, since the listener never touches the result's type.
        return (la<R>) FACTORY;
    }

    @Override
    public boolean a(Object result, ka.a listener) {
        return false;
    }

    public static class NoopResourceListenerFactory<R> implements la<R> {
        @Override
        public ka<R> a(
                d2 dataSource, boolean isFirstResource) {
            // The single instance is returned for every data source and every first-resource flag.
            return (ka<R>) INSTANCE;
        }
    }

}
