// Stands in for the AMap SDK's BitmapDescriptor: the stand-in map draws dots, not icons, so it keeps nothing.
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
