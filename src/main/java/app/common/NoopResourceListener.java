package app.common;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Listener that ignores every result.
 */
public class NoopResourceListener<R> implements Transition<R> {

    public static final NoopResourceListener<?> INSTANCE = new NoopResourceListener<>();
    public static final TransitionFactory<?> FACTORY = new NoopResourceListenerFactory<>();

    /**
     * Returns the shared factory.
     *
     * @param <R> The type of object to be loaded by the target this listener monitors.
     */
    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> getFactory() {
        // One shared factory serves every R, since the listener never touches the result's type.
        return (TransitionFactory<R>) FACTORY;
    }

    @Override
    public boolean transition(Object result, Transition.ViewAdapter listener) {
        return false;
    }

    public static class NoopResourceListenerFactory<R> implements TransitionFactory<R> {
        @Override
        public Transition<R> build(
                DataSource dataSource, boolean isFirstResource) {
            // The single instance is returned for every data source and every first-resource flag.
            return (Transition<R>) INSTANCE;
        }
    }

}
