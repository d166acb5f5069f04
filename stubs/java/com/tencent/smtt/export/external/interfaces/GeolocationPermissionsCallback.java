package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the web view SDK's geolocation answer (the SDK is not here; see README).
 */
public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
