/*
 * Provider contract with three blocking request-to-result calls: location lists, ATM details and
 * branch details.
 */
package app.core;

public interface LocationApi extends Provider {

    LocationsResponse fetchLocations(LocationsRequest request);

    AtmDetailsResult fetchAtmDetails(AtmDetailsRequest request);

    GeocodeResult fetchBranchDetails(GeocodeTask request);
}
