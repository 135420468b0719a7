/*
 * An IOException subtype that only passes its message to the superclass.
 */
package app.common;

import java.io.IOException;

public final class WelfareException extends IOException {
    public WelfareException(String s) {
        super(s);
    }
}
