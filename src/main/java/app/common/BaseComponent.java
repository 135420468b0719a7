package app.common;

/**
 * Base of the older components; it declares nothing.
 */
public class BaseComponent {
}
