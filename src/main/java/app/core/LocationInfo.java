/*
 * A mutable holder pairing a Google Maps LatLng with an address and a display name; each field
 * starts null and is set on its own.
 */
package app.core;

import com.google.android.gms.maps.model.LatLng;

public class LocationInfo {
	private LatLng location;
	private String address;
	private String name;
	
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public LatLng getLocation() {
		return location;
	}
	public void setLocation(LatLng location) {
		this.location = location;
	}
}
