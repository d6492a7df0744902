/*
 * Declares the call that returns check deposits for a request, failing with IOException.
 */
package app.core;

import java.io.IOException;

/** Back end of {@link DepositService}: fetches deposited check images. */
public interface DepositProvider extends Provider {
    CheckDepositsResponse getCheckDeposits(CheckDepositsRequest request) throws IOException;
}
