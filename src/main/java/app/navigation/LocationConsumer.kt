/*
 * Consumes a Boolean, such as a permission result, and reports it with the device's last known
 * coordinates as strings. The coordinates are empty strings when the flag is false or no location
 * is found. findLocation requires an enabled provider and both location permissions, tries the
 * network provider before GPS, and registers the activity for updates on each provider it tries.
 */
package app.navigation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import app.util.AppLog
import io.reactivex.functions.Consumer

class LocationConsumer(
    val activity : BaseActivity<*,*>,
    val callback : (Boolean, String, String)-> Unit
) : Consumer<Any> {
    override fun accept(t: Any) {

        // Any non-Boolean item throws ClassCastException here.
        val bool = t as Boolean
        var latitude = ""
        var longitude = ""

        if(bool){
            val deviceLocation: Location? = findLocation()
            if(deviceLocation!=null) {
                latitude = deviceLocation.latitude.toString()
                longitude = deviceLocation.longitude.toString()
            }
        }

        // Called exactly once per item, even when the location lookup fails.
        callback.invoke(bool, latitude, longitude)
    }

    private fun findLocation(): Location? {
        val location: Location?
        return try {
            val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // getting GPS status
            val isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            // getting network status
            val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            AppLog.logger.debug("aaa", "getLocation()  isGPSEnabled: " + isGPSEnabled.toString() + "  , isNetworkEnabled: " + isNetworkEnabled.toString())

            if (!isGPSEnabled && !isNetworkEnabled) {
                // no network provider is enabled
                AppLog.logger.error("aaa", "gps, netword  not enable")
                return null;
            }

            var fineLocationPerm = (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
            var coarseLocationPerm = (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
            // Both fine and coarse must be granted; either one missing returns null.
            if(!fineLocationPerm || !coarseLocationPerm){
                AppLog.logger.error("aaa", "location permission  error")
                return null;
            }

            location = null
            if (isNetworkEnabled) {
                // Updates every 60 s or 10 m go to the activity's LocationListener methods; the
                // value returned is still only the cached last fix.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000L, 10.0f, activity)
                val networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                if (networkLocation != null) {
                    AppLog.logger.debug("aaa", "Network location => latitude: " + networkLocation.latitude + "  , longitude: " + networkLocation!!.longitude)
                    return networkLocation
                }
            }

            // Reached when the network provider is off or has no cached fix. For example, network
            // on with no fix and GPS with one yields the GPS location.
            if (isGPSEnabled) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000L, 10.0f, activity)
                val gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (gpsLocation != null) {
                    AppLog.logger.debug("aaa", "Gps location => latitude: " + gpsLocation.latitude + "  , longitude: " + gpsLocation!!.longitude)
                    return gpsLocation
                }
            }


            // Still null: no enabled provider had a cached fix.
            return location;
        } catch (ex: Exception) {
            AppLog.logger.debug("aaa", ex.toString())
            return null;
        }
    }

}
