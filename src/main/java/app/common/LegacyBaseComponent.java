/*
 * Deprecated subclass that adds no members to BaseComponent.
 */
package app.common;

@Deprecated
public class LegacyBaseComponent extends BaseComponent {
}
