/*
 * Wraps a Google-backed and a Baidu-backed MapDelegate, kept under keys 0 and 1, and sends each
 * call to the one matching the current map type. Lifecycle events, context and listener
 * registrations go to both delegates, so the inactive one is ready after a switch. Drawing, search
 * and camera calls go only to the active one. Coordinates arriving as Location, BDLocation, a
 * geocode result or either LatLng class are converted to the LatLng class the active map expects.
 * The last reported location and a per-type stick marker option are cached here.
 */
package com.elviren.app.locator.beacon.chooseSite;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.GPSUtil;
import com.elviren.app.locator.MyUtils.PermissionUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class ChooseLocationMapDelegate extends MapDelegate {

	/**
	 * Delegates keyed by map type: init puts a GoogleDelegate at 0 and a BaiduDelegate at 1.
	 */
	private SparseArray<MapDelegate> sparseArray;
	/**
	 * Caller callbacks keyed by map type; the shared wrapper below looks up the entry for the
	 * current type.
	 */
	private SparseArray<LocationGetCallback> locationGetCallbacks;
	/**
	 * Single wrapper installed on both delegates, so each fix is cached in currentLocation
	 * whichever map produced it.
	 */
	private LocationGetCallback myLocationGetCallback;
	//当前地图模式
	private MapDelegate currentDelegate;
	//景点 图钉，需要分开提供对象
	SparseArray<Object> stickMarkerOption;

	/**
	 * Last location received through the wrapper callback, in whatever class the reporting
	 * delegate used; null until the first fix.
	 */
	Object currentLocation;

	/**
	 * Bounds from setMapViewBounds; when set, getBoundsOfMapView returns them instead of asking
	 * the delegate.
	 */
	Rect rect;

	/**
	 * Looks the delegate up lazily from the stored type. It uses super.getType() because the
	 * getType override below calls back into this method.
	 */
	protected MapDelegate getCurrentDelegate() {

		if(currentDelegate == null){
			currentDelegate = sparseArray.get(super.getType());
		}
		return currentDelegate;
	}

	@Override
	public void setMarkerLocation(Object location) {
		// Google gets Location or Google LatLng unchanged, and Baidu LatLng is rebuilt as Google
		// LatLng. Baidu gets a Google LatLng rebuilt the other way. Any other class is dropped
		// silently.
		MapDelegate delegate = getCurrentDelegate();
		if(delegate != null){
			if(isGoogle()){
				if(location instanceof Location || location instanceof LatLng){
					delegate.setMarkerLocation(location);
				} else if(location instanceof com.baidu.mapapi.model.LatLng){
					com.baidu.mapapi.model.LatLng latLng = (com.baidu.mapapi.model.LatLng) location;
					delegate.setMarkerLocation(new LatLng(latLng.latitude, latLng.longitude));
				}
			} else if(isBaidu()){
				if(location instanceof com.baidu.mapapi.model.LatLng){
					delegate.setMarkerLocation(location);
				} else if(location instanceof Location){
					delegate.setMarkerLocation(location);
				} else if(location instanceof LatLng){
					LatLng latLng = (LatLng) location;
					delegate.setMarkerLocation(new com.baidu.mapapi.model.LatLng(latLng.latitude, latLng.longitude));
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lifecycle calls reach both delegates, and only once init has filled both slots. The
		// hidden map keeps the same lifecycle state as the visible one.
		if(sparseArray.size() == 2){
			sparseArray.get(0).onCreate(savedInstanceState);
			sparseArray.get(1).onCreate(savedInstanceState);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if(sparseArray.size() == 2){
			sparseArray.get(0).onStart();
			sparseArray.get(1).onStart();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(sparseArray.size() == 2){
			sparseArray.get(0).onResume();
			sparseArray.get(1).onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(sparseArray.size() == 2){
			sparseArray.get(0).onPause();
			sparseArray.get(1).onPause();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if(sparseArray.size() == 2){
			sparseArray.get(0).onStop();
			sparseArray.get(1).onStop();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(sparseArray.size() == 2){
			sparseArray.get(0).onSaveInstanceState(outState);
			sparseArray.get(1).onSaveInstanceState(outState);
		}
	}


	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if(sparseArray.size() == 2){
			sparseArray.get(0).onLowMemory();
			sparseArray.get(1).onLowMemory();
		}
	}

	@Override
	public void setContext(Context context) {
		super.setContext(context);
		if(sparseArray.size() == 2){
			sparseArray.get(0).setContext(context);
			sparseArray.get(1).setContext(context);
		}
	}

	@Override
	public void setType(int type) {
		// A type other than 0 or 1 leaves currentDelegate null, which turns the null-checked
		// forwarding methods into no-ops.
		super.setType(type);

		currentDelegate = sparseArray.get(type);
	}

	@Override
	public View createMapView(ViewGroup mapContainer) {
		// Reads the field directly, so no lookup from the stored type happens here.
		MapDelegate delegate = currentDelegate;
		if(delegate != null){
			return delegate.createMapView(mapContainer);
		}
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(sparseArray.size() == 2){
			sparseArray.get(0).onDestroy();
			sparseArray.get(1).onDestroy();
		}
	}

	@Override
	public Object getPositionInMap(Point point) {

		MapDelegate delegate = getCurrentDelegate();
		if(delegate != null){
			return delegate.getPositionInMap(point);
		}
		return null;
	}

	@Override
	protected void init() {
		sparseArray = new SparseArray<>(2);
		// The Google delegate is the initial current delegate.
		currentDelegate = new GoogleDelegate();
		sparseArray.put(0, currentDelegate);
		sparseArray.put(1, new BaiduDelegate());
	}

	@Override
	public void startLocation() {

		// A cached fix is passed to locationGet again instead of starting a new request and
		// permission prompt.
		if(currentLocation != null){
			locationGet(currentLocation);
		} else if(context != null){
			// Asks for ACCESS_FINE_LOCATION with request code 1. Location starts only after
			// permission is granted.
			PermissionUtils.requestPermissions(context, 1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
					new PermissionUtils.OnPermissionListener() {
						@Override
						public void onPermissionGranted() {
							MapDelegate delegate = getCurrentDelegate();
							if(delegate != null){
								delegate.startLocation();
							}
						}

						@Override
						public void onPermissionDenied(String[] deniedPermissions) {

							// When the user denies permission, the hosting ChooseLocationActivity
							// is told to disable location.
							if(context instanceof ChooseLocationActivity){
								((ChooseLocationActivity) context).disableLocation();
							}
						}
					}, new PermissionUtils.RationaleHandler() {
						@Override
						protected void showRationale(boolean showAgain) {
							// Casts context to Activity to show the rationale dialog. Its click
							// handler asks for the permission again.
							Utils.showRationale((Activity) context, UIUtils.getString(R.string.locating), UIUtils.getString(R.string.current_location_rational), showAgain,
									(dialog, which) -> requestPermissionsAgain());
						}
					});
		}
	}

	@Override
	public void setGetLocationsCallback(LocationGetCallback locationGetCallback) {

		// The wrapper is created and installed only once. Later calls skip this block.
		if(myLocationGetCallback == null){
			// The wrapper forwards to the callback for the current type first, then caches the
			// location for startLocation, getDistance and findCurrentPlace.
			myLocationGetCallback = (location) -> {

					if(locationGetCallbacks != null) {
						int type = getType();
						LocationGetCallback callback = locationGetCallbacks.get(type);
						if (callback != null) {
							callback.onLocationGet(location);
						}
					}
					currentLocation = location;
			};

			if(sparseArray != null && sparseArray.size() >= 2){

				sparseArray.get(0).setGetLocationsCallback(myLocationGetCallback);
				sparseArray.get(1).setGetLocationsCallback(myLocationGetCallback);

			}
		}

		// Only the first call stores a callback, under both keys. Later calls leave these entries
		// unchanged.
		if(locationGetCallbacks == null){
			locationGetCallbacks = new SparseArray<>(2);

			locationGetCallbacks.put(0, locationGetCallback);
			locationGetCallbacks.put(1, locationGetCallback);
		}
	}

	//位置变化 监听就由地图方 回调
	@Override
	public void setGetLocationsCallback(GetLocationsCallback getLocationsCallback) {
		if(sparseArray.size() == 2){
			sparseArray.get(0).setGetLocationsCallback(getLocationsCallback);
			sparseArray.get(1).setGetLocationsCallback(getLocationsCallback);
		}
	}

	@Override
	public void switchMapMode(Boolean locationGet) {

		// keyAt walks every stored delegate, not just the current one, so the mode applies on both
		// maps.
		for (int i = 0; i < sparseArray.size(); i++) {
			int type = sparseArray.keyAt(i);
			MapDelegate mapDelegate = sparseArray.get(type);
			if(mapDelegate != null){
				mapDelegate.switchMapMode(locationGet);
			}
		}
	}

	@Override
	public void setMarkerDragListener(MarkerActionListener listener) {

		// Registered on every delegate, so the listener keeps firing after a map switch.
		for (int i = 0; i < sparseArray.size(); i++) {
			int type = sparseArray.keyAt(i);
			MapDelegate mapDelegate = sparseArray.get(type);
			if(mapDelegate != null){
				mapDelegate.setMarkerDragListener(listener);
			}
		}
	}

	@Override
	public boolean isGoogle() {
		return getCurrentDelegate().isGoogle();
	}

	@Override
	public boolean isBaidu() {
		return getCurrentDelegate().isBaidu();
	}

	@Override
	public void showCurrentMarker(Object location) {
		MapDelegate delegate = getCurrentDelegate();
		if(delegate != null){
			//把 baidu 的定位结果转为 google 的格式
			if(delegate.isGoogle()){
				if(location instanceof Location){
					delegate.showCurrentMarker(location);
				} else if(location instanceof BDLocation){
					BDLocation bdLocation = (BDLocation) location;

					LatLng latLng = GPSUtil.mapToGps(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), 1);
					Location local = new Location("baidu");
					local.setLatitude(latLng.latitude);
					local.setLongitude(latLng.longitude);
					local.setAccuracy(bdLocation.getRadius());
					local.setAltitude(bdLocation.getAltitude());
					delegate.showCurrentMarker(local);
				} else {
					// Any other class fails loudly here rather than being ignored.
					throw new RuntimeException("ChooseLocationMapDelegate showCurrentMarker location not support for google " + location.getClass().getName());
				}
			} else if(delegate.isBaidu()){
				if(location instanceof BDLocation){
					delegate.showCurrentMarker(location);
				} else if(location instanceof Location){
					// The Baidu delegate gets both BDLocation and Location unchanged.
					delegate.showCurrentMarker(location);
				} else {
					throw new RuntimeException("ChooseLocationMapDelegate showCurrentMarker location not support for baidu " + location.getClass().getName());
				}
			}
		}
	}

	@Override
	public Object showMarker(int iconResId, Object lng) {
		// A null position throws before any conversion.
		if(lng == null){
			throw  new RuntimeException("ChooseLocationMapDelegate l.showMarker :at lng not set");
		}

		// The position is reduced to a latitude and longitude pair, then rebuilt as the active
		// map's LatLng class. The marker option object returned by the delegate goes back to the
		// caller.
		double[] location = getGpsLocation(lng);
		MapDelegate delegate = getCurrentDelegate();

		if(delegate != null){
			if(delegate.isGoogle()){
				return delegate.showMarker(iconResId, new LatLng(location[0], location[1]));
			} else if(delegate.isBaidu()){
				return delegate.showMarker(iconResId, new com.baidu.mapapi.model.LatLng(location[0], location[1]));
			} else {
				throw new RuntimeException("ChooseLocationMapDelegate showMarker Unknown map type " + currentDelegate.getType());
			}
		}
		return null;
	}

	@Override
	public void updateLocation(Object lng, Object option) {
		L.d("stickerMoved  updateLocation");
		MapDelegate delegate = getCurrentDelegate();

		// Converted the same way as showMarker. The option object is passed through untouched.
		double[] location = getGpsLocation(lng);
		if(delegate != null){
			if(delegate.isGoogle()){
				delegate.updateLocation(new LatLng(location[0], location[1]), option);
			} else if(delegate.isBaidu()){
				delegate.updateLocation(new com.baidu.mapapi.model.LatLng(location[0], location[1]), option);
			}
		}
	}

	@Override
	public void setCameraMoveListener(CameraMoveListener cameraChangeListener) {
		// Both camera listeners and the move callback are set on every delegate, like the drag
		// listener.
		for (int i = 0; i < sparseArray.size(); i++) {
			int type = sparseArray.keyAt(i);
			MapDelegate mapDelegate = sparseArray.get(type);
			if(mapDelegate != null){
				mapDelegate.setCameraMoveListener(cameraChangeListener);
			}
		}
	}

	@Override
	public void setCameraIdleListener(CameraIdleListener cameraIdleListener) {
		for (int i = 0; i < sparseArray.size(); i++) {
			int type = sparseArray.keyAt(i);
			MapDelegate mapDelegate = sparseArray.get(type);
			if(mapDelegate != null){
				mapDelegate.setCameraIdleListener(cameraIdleListener);
			}
		}
	}

	@Override
	public void setCameraMoveCallback(CameraMoveCallback callback) {

		for (int i = 0; i < sparseArray.size(); i++) {
			int type = sparseArray.keyAt(i);
			MapDelegate mapDelegate = sparseArray.get(type);
			if(mapDelegate != null){
				mapDelegate.setCameraMoveCallback(callback);
			}
		}
	}

	/**
	 * Returns the stick marker option for the current map type, or null before one is created or
	 * after prepareSwitch removes it.
	 */
	private Object getStickMarkerOption() {
		if(stickMarkerOption == null){
			return null;
		}
		return stickMarkerOption.get(getType());
	}

	/**
	 *
	 * 获取地图 类型
	 *
	 */
	@Override
	public int getType() {
		// The active delegate's type takes priority, and the stored type is only a fallback when
		// no delegate matches.
		MapDelegate delegate = getCurrentDelegate();
		if(delegate != null){
			return delegate.getType();
		}
		return super.getType();
	}

	public void setStickMarkerOption(Object markerOption) {
		if(stickMarkerOption == null){
			stickMarkerOption = new SparseArray<>(2);
		}
		// Stored under the active delegate's type, so each map keeps its own marker object.
		stickMarkerOption.put(getCurrentDelegate().getType(), markerOption);
	}

	/**
	 * The first call draws a new marker with R.drawable.mark and caches its option. Later calls
	 * move the existing marker and show it again.
	 */
	public void showChooseMarker(Object location) {
		L.d("stickerMoved  " + location);
		Object markerOption;
		if((markerOption = getStickMarkerOption()) == null){
			Object option = showMarker(R.drawable.mark, location);
			setStickMarkerOption(option);
		} else {
			updateLocation(location, markerOption);
			showStickMarker();
		}
	}

	@Override
	protected boolean onCameraMove(double distance, Object center) {

		// Only a move greater than 30.0 starts a nearby search and returns true. For example, 25.0
		// returns false with no search, and 31.0 searches around center.
		if(distance > 30.0){
			findNearbyPlace(center);
			return true;
		}
		return false;
	}

	@Override
	public void findNearbyPlace(Object position) {
		MapDelegate delegate = getCurrentDelegate();
		// Normalised to a latitude and longitude pair first, then wrapped in the LatLng class the
		// active map uses.
		double[] location = getGpsLocation(position);
		if(delegate != null){
			if(delegate.isGoogle()){
				delegate.findNearbyPlace(new LatLng(location[0], location[1]));
			} else if(delegate.isBaidu()){
				delegate.findNearbyPlace(new com.baidu.mapapi.model.LatLng(location[0], location[1] ));
			}
		}
	}

	/**
	 * Returns {latitude, longitude}. BDLocation goes through GPSUtil.mapToGps, and the other
	 * recognised classes are copied directly. An unrecognised class leaves both entries at 0.0.
	 */
	protected double[] getGpsLocation(Object position) {

		if(position == null)
			return null;

		double location[] = new double[2];
		if(position instanceof BDLocation){
			BDLocation bdLocation = (BDLocation) position;
			LatLng latLng = GPSUtil.mapToGps(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), 1);
			location[0] = latLng.latitude;
			location[1] = latLng.longitude;
		} else if(position instanceof Location){
			Location location1 = (Location) position;
			location[0] = location1.getLatitude();
			location[1] = location1.getLongitude();
		} else if(position instanceof LatLng){
			LatLng latLng = (LatLng) position;
			location[0] = latLng.latitude;
			location[1] = latLng.longitude;
		} else if(position instanceof com.baidu.mapapi.model.LatLng) {
			com.baidu.mapapi.model.LatLng latLng = (com.baidu.mapapi.model.LatLng) position;
			location[0] = latLng.latitude;
			location[1] = latLng.longitude;
		} else if(position instanceof BaiduDelegate.GeocodeResult){
			BaiduDelegate.GeocodeResult baiduGeocodeResult = (BaiduDelegate.GeocodeResult) position;
			location[0] = baiduGeocodeResult.lat;
			location[1] = baiduGeocodeResult.lng;
		}

		return location;
	}



	/**
	 * Distance from the cached location to the target via Location.distanceBetween, which reports
	 * metres. Returns -1 when either side is null.
	 */
	protected float getDistance(Object location) {

		if(currentLocation != null && location != null){
			double[] cur = getGpsLocation(currentLocation);
			double[] target = getGpsLocation(location);

			float[] distances = {-1};
			Location.distanceBetween(cur[0], cur[1], target[0], target[1], distances);

			return distances[0];

		}

		return -1;
	}

	@Override
	public void cancelFindNearbyPlaces() {
		MapDelegate delegate = getCurrentDelegate();

		if(delegate != null){
				delegate.cancelFindNearbyPlaces();
		}
	}

	@Override
	public boolean markerSame(Object choosedMarker, Object m1) {
		MapDelegate delegate = getCurrentDelegate();
		if(delegate != null){
			return delegate.markerSame(choosedMarker, m1);
		}
		return false;
	}

	@Override
	protected void showMarkerWithOption(Object options) {
		MapDelegate delegate = getCurrentDelegate();
		if(delegate != null){
			delegate.showMarkerWithOption(options);
		}
	}

	@Override
	protected void hideMarkerWithOption(Object options) {
		MapDelegate delegate = getCurrentDelegate();
		if(delegate != null){
			delegate.hideMarkerWithOption(options);
		}
	}

	/**
	 * Hides the marker but keeps its option, so showStickMarker can show it again.
	 */
	public void dismissStickMarker() {
		Object markerOption;
		if((markerOption = getStickMarkerOption()) != null){
			hideMarkerWithOption(markerOption);
		}
	}

	/**
	 * The outgoing map's stick marker entry is removed, so the next showChooseMarker after the
	 * switch creates a fresh marker on the new map.
	 */
	@Override
	public void prepareSwitch() {
		MapDelegate delegate = getCurrentDelegate();
		if(delegate != null){
			delegate.prepareSwitch();
			if(stickMarkerOption != null){
				stickMarkerOption.remove(delegate.getType());
			}
		}
	}

	@Override
	public Object showMarkerWithPoint(int resource, Object myPosition) {
		return  null;
	}

	@Override
	public Rect getBoundsOfMapView() {
		// Bounds set explicitly take priority over the delegate's own.
		if(rect != null){
			return rect;
		}

		MapDelegate delegate = getCurrentDelegate();
		if(delegate != null){
			return delegate.getBoundsOfMapView();
		}
		return null;
	}

	public void findCurrentPlace() {

		// Does nothing until the first fix has been cached.
		if(currentLocation != null) {
			findNearbyPlace(currentLocation);
		}
	}

	public boolean showStickMarker() {
		Object stickMarkerOption = getStickMarkerOption();
		if(stickMarkerOption != null){
			showMarkerWithOption(stickMarkerOption);
			return true;
		}
		return false;
	}

	/**
	 * Moves the existing stick marker when there is one. Otherwise it creates one through
	 * showChooseMarker.
	 */
	public void moveStickMarker(Object location) {
		L.d("stickerMoved" + location );
		Object stickMarkerOption = getStickMarkerOption();
		if(stickMarkerOption != null){
			showMarkerWithOption(stickMarkerOption, location);
		} else {
			showChooseMarker(location);
		}
	}

	@Override
	protected void showMarkerWithOption(Object optionObj, Object lng) {

		MapDelegate delegate = getCurrentDelegate();

		if(delegate != null){
			//把其他格式（本地或 baidu 转到 google
			if(delegate.isGoogle()){
				if( lng instanceof Location || lng instanceof LatLng){
					delegate.showMarkerWithOption(optionObj, lng);
				} else if(lng instanceof BaiduDelegate.GeocodeResult){
					BaiduDelegate.GeocodeResult result = (BaiduDelegate.GeocodeResult) lng;
					delegate.showMarkerWithOption(optionObj, new LatLng(result.lat, result.lng));
				}
			} else if(delegate.isBaidu()) {
				// Baidu takes these classes unchanged. Only a Google LatLng needs rebuilding.
				if(lng instanceof Location || lng instanceof com.baidu.mapapi.model.LatLng
				|| lng instanceof BaiduDelegate.GeocodeResult || lng instanceof BDLocation){
					delegate.showMarkerWithOption(optionObj, lng);
				} else if(lng instanceof LatLng){
					LatLng latLng = (LatLng) lng;
					 delegate.showMarkerWithOption(optionObj, new com.baidu.mapapi.model.LatLng(latLng.latitude, latLng.longitude));
				}
			}
		}
	}

	public Object getStickLocation() {

		// Position of the stick marker on the current map, or null when that map has none.
		Object stickMarkerOption = getStickMarkerOption();
		if(stickMarkerOption != null){
			return getOptionPosition(stickMarkerOption);
		}
		return null;
	}

	public boolean isSticker(Object optionObj) {

		// False when the current map has no stick marker. Otherwise the delegate's markerSame
		// decides.
		Object stickMarkerOption = getStickMarkerOption();
		if(stickMarkerOption == null){
			return false;
		}

		return markerSame(stickMarkerOption, optionObj);
	}

	@Override
	protected Object getOptionPosition(Object optionObj) {
		MapDelegate delegate = getCurrentDelegate();

		if(delegate != null){
			return delegate.getOptionPosition(optionObj);
		}
		return null;
	}

	@Override
	protected boolean locationSame(Object l1, Object l2) {
		MapDelegate delegate = getCurrentDelegate();

		// Both sides become coordinate pairs, so mixed classes such as Location against a Baidu
		// LatLng can be compared by the active map.
		double[] gps1 = getGpsLocation(l1);
		double[] gps2 = getGpsLocation(l2);
		if(delegate != null){
			if(delegate.isGoogle()){
				return delegate.locationSame(new LatLng(gps1[0], gps1[1]), new LatLng(gps2[0], gps2[1]));
			} else if(delegate.isBaidu()){
				return delegate.locationSame(new com.baidu.mapapi.model.LatLng(gps1[0], gps1[1]), new com.baidu.mapapi.model.LatLng(gps2[0], gps2[1]));
			}
		}
		// The superclass comparison is used only when no delegate matches the current type.
		return super.locationSame(l1, l2);
	}

	@Override
	protected void moveCameraTo(Object location) {
		MapDelegate delegate = getCurrentDelegate();
		if(delegate != null) {

			// Google gets the location untouched. Baidu only needs a Google LatLng converted.
			if(delegate.isGoogle()) {
				delegate.moveCameraTo(location);
			} else if(delegate.isBaidu()){
				if(location instanceof LatLng){
					delegate.moveCameraTo(new com.baidu.mapapi.model.LatLng(((LatLng) location).latitude, ((LatLng) location).longitude));
				} else {
					delegate.moveCameraTo(location);
				}
			}
		}
	}

	@Override
	public void setMapViewBounds(Rect mapViewBounds) {
		// Cached even when no delegate is active, so getBoundsOfMapView can still return these
		// bounds.
		rect = mapViewBounds;
		MapDelegate delegate = getCurrentDelegate();
		if(delegate != null) {
			delegate.setMapViewBounds(mapViewBounds);
		}
	}

	@Override
	public void searchAddress(String address) {
		MapDelegate delegate = getCurrentDelegate();
		if(delegate != null){
			delegate.searchAddress(address);
		}
	}

	/**
	 * The cached fix in the class its delegate reported, or null before any arrives.
	 */
	public Object getCurrentLocation() {
		if(currentLocation != null){
			return currentLocation;
		}

		return null;
	}

	@Override
	public void searchTip(String address) {

		MapDelegate delegate = getCurrentDelegate();
		if(delegate != null){
			delegate.searchTip(address);
		}
	}

	@Override
	public List<Object> searchSync(String address) {
		MapDelegate delegate = getCurrentDelegate();
		if(delegate != null){
			// Null when no delegate matches the current type.
			return delegate.searchSync(address);
		}
		return null;
	}

	@Override
	public void getTipDetail(Object address) {
		MapDelegate delegate = getCurrentDelegate();
		if(delegate != null){
			delegate.getTipDetail(address);
		}
	}

	@Override
	public void setDraggable(boolean draggable, Object marker) {

		// Like the search calls, this affects only the active map.
		MapDelegate delegate = getCurrentDelegate();
		if(delegate != null){
			delegate.setDraggable(draggable, marker);
		}
	}
}
