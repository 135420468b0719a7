/*
 * Declares no members of its own beyond those inherited from AbstractStub.
 */
package app.common;

public class StubBase extends AbstractStub {
}
