package common;

/**
 * The login view that the splash screen shows.
 */
public interface LoginView {
    void show();
}
