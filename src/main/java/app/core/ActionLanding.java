package app.core;

/** A landing that runs its navigation action where it is tapped. */
public class ActionLanding extends MBankNavLanding {
}
