/*
 * Holds location helpers shared across the app. They cover reverse geocoding to a one-line
 * address, the three-step help tour, SMS sharing, alert dialogs, a check of whether the app may
 * mock GPS, and launching developer settings or another app. helpStep is shared state that
 * showHelp resets and ShowcaseClickListener advances.
 */
package com.renrelix.android.mocklocation.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.geocoder.Geocoder;
import com.amap.api.search.poisearch.PoiItem;
import com.github.drabedor.showcaseview.ShowcaseView;
import com.renrelix.android.fw2.utils.DialogHelper;
import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.app.RenrelixApplication;
import com.renrelix.android.mockwxlocation1.R;

import java.util.List;

public class LocationUtils {
	
	/**
	 * The current help tour step, from 1 up. It is read and changed by ShowcaseClickListener.
	 */
	static int helpStep = 0x01;
	
	/**
	 * Uses a new geocoder bound to the application context on each call.
	 */
	public static String getAddress(LatLng position) {
		return reverseGeocode(new Geocoder(RenrelixApplication.getInstance()), position);
	}

	/**
	 * Returns "" when no address comes back. On AMapException it returns the retry label, which
	 * ActivityHandler matches to set retryFlag. Other exceptions are not caught. A null geo is
	 * replaced by a new geocoder.
	 */
	public static String reverseGeocode(Geocoder geo, LatLng position) {
		String rs = "";
		Geocoder geocoder = geo;
		if (NullChecks.isNull(geocoder)) {
			geocoder = new Geocoder(RenrelixApplication.getInstance());
		}
		try {
			List<Address> addresses = geocoder.getFromLocation(
					position.latitude,
					position.longitude, 3);
			if (addresses != null && addresses.size() > 0) {
				 Address address = addresses.get(0);
				 // Up to three results are requested, but only the first is used. A null part is
				 // left out.
				 rs = new StringBuilder(address.getAdminArea() == null ? "" : address.getAdminArea())
				 .append(address.getSubLocality() == null ? "" : address.getSubLocality())
				 .append(address.getFeatureName() == null ? "" : address.getFeatureName())
				 .append("附近").toString();
			}
		} catch (AMapException e) {
			rs = RenrelixApplication.getInstance().getString(R.string.label_info_window_retry);
		}
		return rs;
	}

	/**
	 * Converts the item's LatLonPoint to a LatLng and geocodes it the same way.
	 */
	public static String reverseGeocodePoi(Geocoder geo, PoiItem pi) {
		Geocoder geocoder = geo;
		if (NullChecks.isNull(geocoder)) {
			geocoder = new Geocoder(RenrelixApplication.getInstance());
		}
		LatLonPoint point = pi.getPoint();
		LatLng position = new LatLng(point.getLatitude(), point.getLongitude());
		return reverseGeocode(geocoder, position);
	}
	
	/**
	 * Step 1 highlights the search button. Later steps are driven by clicks on the showcase
	 * button, handled in ShowcaseClickListener.
	 */
	public static void showHelp(Activity activity) {
		helpStep = 0x01;
		ShowcaseView sv = ShowcaseView.insertShowcaseView(R.id.imb_search, activity, R.string.label_help_title_search, R.string.label_help_detail_search, null);
		sv.setShowcaseIndicatorScale(0.5f);
		sv.overrideButtonClick(new ShowcaseClickListener(activity));
	}
	
	/**
	 * smsto: with no number opens a new message with the body filled in and the recipient left to
	 * the user.
	 */
	public static void shareBySms(Activity activity, String content) {
		Uri uri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", content);
		activity.startActivity(intent);
	}
	
	public static void showInstallWeixinDialog(Context context) {
		showAlertDialog(context,
				context.getString(R.string.label_install_weixin_title),
				context.getString(R.string.label_install_weixin_message));
	}
	
	/**
	 * Does nothing for a null context. Otherwise the dialog gets a Cancel button and an OK button
	 * handled by InstallWeixinClickListener.
	 */
	public static void showAlertDialog(Context context, String title,
			String message) {
		if (NullChecks.isNotNull(context)) {
			showAlertDialogWithListener(context, title, message,
					new InstallWeixinClickListener(context), true);
		}
	}
	
	/**
	 * A null listener makes OK just dismiss the dialog. cancelFlag adds a Cancel button that also
	 * dismisses.
	 */
	public static void showAlertDialogWithListener(Context context,
			String title, String message,
			DialogInterface.OnClickListener listener, boolean cancelFlag) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		DismissClickListener dismissListener = new DismissClickListener();
		if (NullChecks.isNotNull(listener)) {
			builder.setPositiveButton(android.R.string.ok, listener);
		} else {
			builder.setPositiveButton(android.R.string.ok, dismissListener);
		}
		if (cancelFlag) {
			builder.setNegativeButton(android.R.string.cancel, dismissListener);
		}
		builder.create().show();
	}
	
	/**
	 * Tries to enable the GPS test provider. Success, or an IllegalArgumentException, returns
	 * true; only a SecurityException leaves it false.
	 */
	public static boolean canMockLocation() {
		boolean retValue = false;
		LocationManager locationManager;
		Context context = RenrelixApplication.getInstance();
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		try {
			locationManager.setTestProviderEnabled(LocationManager.GPS_PROVIDER, true);
			retValue = true;
		} catch (IllegalArgumentException e) {
			Log.e("checkLocationMockable", "设备未开启GPS定位？");
			retValue = true;
		} catch (SecurityException e) {

		}
		return retValue;
	}
	
	/**
	 * True when getPackageInfo finds the package. NameNotFoundException is logged and gives false.
	 */
	public static boolean isPackageInstalled(Context context,
			String packageName) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Its OK button goes to SettingsClickListener, which opens developer settings.
	 */
	public static void showDisableMockDialog(Activity activity) {
		DialogHelper.showDialog(activity, 0x00, activity.getString(R.string.dlg_title_mock_disable), activity.getString(R.string.dlg_msg_mock_disable), false, android.R.string.ok, new SettingsClickListener(activity));
	}
	
	public static void openDeveloperSettings(Activity activity) {
		Intent intent = new Intent("com.android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
		activity.startActivity(intent);
	}

    /**
     * Launches com.tencent.mm through its launch intent, as a new task.
     */
    public static void openWeixin(Activity activity){
        PackageManager pm=activity.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage("com.tencent.mm");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

}
