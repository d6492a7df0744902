package app.core;

import java.io.IOException;

/** Where the bank's credential management pages are found for an organisation. */
public interface CredentialManagementProvider extends Provider {

    /** The page for the signed-on user. */
    String getAuthenticatedUrl(String orgcode) throws IOException;

    /** The page for users who are not signed on, such as a forgotten password. */
    String getUnauthenticatedUrl(String orgcode) throws IOException;
}
