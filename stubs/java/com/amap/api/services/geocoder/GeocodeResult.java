// Stand-in for AMap search's GeocodeResult (com.amap.api.services.geocoder): only named by the
// listener; the app asks for no forward geocoding.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
