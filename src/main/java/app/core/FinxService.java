/*
 * A Provider whose fetch turns one FinxRequest into its FinxData.
 */
package app.core;

/** The back end of {@link FinxDataSource}: the data a request asks for. */
public interface FinxService extends Provider {
    FinxData fetch(FinxRequest request);
}
