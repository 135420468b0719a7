/*
 * Five-argument function whose apply may throw any checked Exception.
 */
package app.common;

public interface ThrowingFunction5<T1, T2, T3, T4, T5, R> {
  R apply(T1 item1, T2 item2, T3 item3, T4 item4, T5 item5) throws Exception;
}
