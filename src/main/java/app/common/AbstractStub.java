package app.common;

/**
 * Base of the stubs; it declares nothing.
 */
public abstract class AbstractStub {
}
