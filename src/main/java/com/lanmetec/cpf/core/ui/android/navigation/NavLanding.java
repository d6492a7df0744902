/*
 * Navigation destination built with the name held in LANDING, passed to the NavDestination
 * constructor.
 */
package com.lanmetec.cpf.core.ui.android.navigation;

import app.core.NavDestination;

public class NavLanding extends NavDestination {

    public final static String LANDING = "landing";

    /**
     * Destination named by LANDING.
     */
    public NavLanding() {
        super(LANDING);
    }

}
