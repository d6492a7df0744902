/*
 * Adds no members of its own; everything is inherited from BaseComponent.
 */
package app.core;

public class AppBaseComponent extends BaseComponent {
}
