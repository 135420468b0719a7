package app.common;

/**
 * Creates and measures arrays of a given type.
 *
 * @param <T> The type of the array.
 */
public interface ArrayAdapter<T> {
  /** Returns a String tag associated with the adapter. */
  String getTag();

  /** Returns the length of a given array. */
  int getLength(T array);

  /** Creates a new array of the given size. */
  T newArray(int length);

  /** Returns the size of the elements of an array of this type. */
  int getElementSize();
}
