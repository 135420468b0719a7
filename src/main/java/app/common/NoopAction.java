package app.common;

/**
 * Completion callback for the retention request; it ignores the result.
 */
public final class NoopAction extends Lambda implements NoArgCallback {
    public static final NoopAction INSTANCE = new NoopAction();

    public NoopAction() {
        super(0);
    }

    public final void noop() {
    }

    @Override
    public Object invoke() {
        noop();
        return Unit.INSTANCE;
    }
}
