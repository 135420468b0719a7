/*
 * Task with no result whose run may throw any checked Exception.
 */
package app.common;

public interface ThrowingRunnable  {
    void run() throws Exception;
}
