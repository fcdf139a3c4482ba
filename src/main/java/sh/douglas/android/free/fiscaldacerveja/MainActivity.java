package sh.douglas.android.free.fiscaldacerveja;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.tapfortap.TapForTap;

import sh.douglas.android.fiscaldacerveja.BaseMainActivity;
import sh.douglas.tapfortap.util.TapForTapAdsConfigurator;

/**
 * Adds the ad banner and location for ads on top of the shared base activity.
 */
public class MainActivity extends BaseMainActivity {
	
	private LocationManager locationManager;
	private LocationListener locationListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		TapForTap.initialize(this, "YOUR_TAPFORTAP_API_KEY");
		
        // Location updates are requested only when a network provider exists. The ad setup below
        // runs either way.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Define a listener that responds to location updates


        if (locationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {

        // One-shot listener: it passes the first network fix to the ad library, then unregisters
        // itself so no more updates arrive. onDestroy unregisters it if no fix came.
        locationListener = new LocationListener() {

            @Override
            public void onLocationChanged(Location location) {
            // Called when a new location is found by the network location provider.
            Log.d("fdc", "Location is: " + location);
            TapForTap.setLocation(location);
            locationManager.removeUpdates(this);

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };

        // Register the listener with the Location Manager to receive location updates
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
        }
        

		// The lookup only works because super.onCreate already set activity_main as the content
		// view.
		LinearLayout adsLayout = (LinearLayout)findViewById(R.id.LinearAdsLayout);
		TapForTapAdsConfigurator.setupAds(this, adsLayout);
		adsLayout.invalidate();
	}	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (locationListener != null) {
			locationManager.removeUpdates(locationListener);
		}
	}
}
