/*
 * Holds the name of one input a sign-in step asks for; the no-argument constructor leaves the name
 * null.
 */
package app.core;

/** An input a sign-in step asks for. */
public class AuthStep {
    private String name;

    public AuthStep() {
    }

    public AuthStep(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
