/**
 * All tests share one Robolectric sandbox, with native graphics, so they share the one server
 * stand-in that listens on the base_url port.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.jaldeto.bigrich;

import org.robolectric.annotation.GraphicsMode;
