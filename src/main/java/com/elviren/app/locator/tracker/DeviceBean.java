/*
 * Holds one tracker's state as LiveData fields that screens can observe, fed by two sources: the
 * tracker-list record through setPageDataBean and the last-report record through setRealTimeData.
 * Each update method writes into its own MutableLiveData, some only when the value differs, so
 * that a repeated value does not notify observers again. The IMEI and tracker id are write-once:
 * the first value stored is kept and later ones are ignored. Because MutableLiveData.setValue must
 * run on the main thread, every update path here must too.
 */
package com.elviren.app.locator.tracker;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.model.apimodel.LastReportDataApiModel;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;

public class DeviceBean {

    protected Observer<String> imeiKeyObserver;
    protected Observer<Boolean> onLineObserver;
    private MutableLiveData<String> initImeiKey = new MutableLiveData<>();
    private MutableLiveData<String> imei = new MutableLiveData<>();
    private MutableLiveData<String> trackerName = new MutableLiveData<>();
    private MutableLiveData<String> trackerIcon = new MutableLiveData<>();
    private MutableLiveData<String> trackerIconTime = new MutableLiveData<>();
    private MutableLiveData<String> trackerTypeName = new MutableLiveData<>();
    private MutableLiveData<Long> getDataTime = new MutableLiveData<>();
    /**
     * Starts at false, so observers see the device as offline until updateIsOnLine reports
     * otherwise.
     */
    private MutableLiveData<Boolean> isOnLine = new MutableLiveData<>(false);
    private MutableLiveData<Integer> trackerIconType = new MutableLiveData<>();
    private MutableLiveData<Integer> trackerId = new MutableLiveData<>();
    private MutableLiveData<String> battery = new MutableLiveData<>();
    private MutableLiveData<String> simCard = new MutableLiveData<>();
    LastReportDataApiModel.RealTimeDataBean realTimeDataBean;
    private TrackListApiModel.PageTrackerListBean.PageDataBean pageDataBean;


    protected LiveData<String> getInitImeiKey() {
        return initImeiKey;
    }

    /**
     * Only sets the key when it differs from the stored one, so repeating the same key does not
     * notify observers.
     */
    protected void updateInitImeiKey(String key) {
        if (initImeiKey.getValue() == null || !initImeiKey.getValue().equals(key)) {
            initImeiKey.setValue(key);
        }

    }

    protected void updateIsOnLine(boolean isOnLine) {
        L.d("isOnLine " + isOnLine);

        // Comparing with the stored status keeps a repeated status, such as true followed by true,
        // from notifying observers twice.
        if (this.isOnLine.getValue() == null || !this.isOnLine.getValue().equals(isOnLine)) {
            this.isOnLine.setValue(isOnLine);
        }
    }

    public LiveData<Boolean> isOnLine() {
        return isOnLine;
    }


    /**
     * The record is stored even when null, but a null record leaves every LiveData value as it
     * was. updateImei throws on an empty IMEI, so such a record stops before the name, icon, SIM,
     * id and type name are pushed.
     */
    public void setPageDataBean(TrackListApiModel.PageTrackerListBean.PageDataBean pageDataBean) {
        this.pageDataBean = pageDataBean;
        if (pageDataBean != null) {
            TextUtils.isEmpty(pageDataBean.getTrackerIMEI());
            updateImei(pageDataBean.getTrackerIMEI());
            updateTrackerName(pageDataBean.getTrackerName());
            updateTrackerIcon(pageDataBean.getTrackerIcon());
            updateTrackerIconType(pageDataBean.getTrackerIconType());
            updateTrackerIconTime(pageDataBean.getTrackerIconTime());
            updateSimCard(pageDataBean.getTrackerSIMCard());
            updateTrackerId(pageDataBean.getTrackerId());
            updateTrackerTypeName(pageDataBean.getTrackerTypeName());
        }
    }

    /**
     * The first id stored wins. For example, 12 followed by 15 leaves 12. Both feeds call this,
     * and the real-time feed parses its id from a string first.
     */
    private void updateTrackerId(int trackerId) {
        if (this.trackerId.getValue() == null) {
            this.trackerId.setValue(trackerId);
        }

    }

    /**
     * Set without comparing, so observers are notified even when the SIM value is unchanged; the
     * name, icon, icon type and type name setters below behave the same way.
     */
    private void updateSimCard(String trackerSIMCard) {
        this.simCard.setValue(trackerSIMCard);
    }

    public TrackListApiModel.PageTrackerListBean.PageDataBean getPageDataBean() {
        return pageDataBean;
    }

    public LiveData<String> getImei() {

        return imei;
    }

    /**
     * A null or empty IMEI throws a RuntimeException. Otherwise only the first IMEI is kept and
     * later ones are just logged, so a bean stays tied to one device.
     */
    protected void updateImei(String imei) {
        if (TextUtils.isEmpty(imei)) {
            throw new RuntimeException("imei is empty ");
        }
        if (getImei().getValue() == null) {
            this.imei.setValue(imei);
        } else {
            L.d("imei already exist " + getImei().getValue());
        }
    }

    protected void updateTrackerName(String trackerName) {
        this.trackerName.setValue(trackerName);
    }

    protected void updateTrackerIcon(String trackerIcon) {
        this.trackerIcon.setValue(trackerIcon);
    }

    protected void updateTrackerIconType(int trackerIconType) {
        this.trackerIconType.setValue(trackerIconType);
    }

    /**
     * Returns true only for a non-null time that differs from the stored one, and a null time
     * never clears it. For example, with "a" stored, "a" returns false and "b" stores "b" and
     * returns true.
     */
    protected boolean updateTrackerIconTime(String trackerIconTime) {
        if (trackerIconTime != null) {
            if (!trackerIconTime.equals(this.trackerIconTime.getValue())) {
                L.d("modeTime update tracker time " + trackerIconTime);
                this.trackerIconTime.setValue(trackerIconTime);
                return true;
            }
        }
        return false;
    }

    protected void updateTrackerTypeName(String trackerTypeName) {
        this.trackerTypeName.setValue(trackerTypeName);
    }

    public LiveData<String> getTrackerTypeName() {
        return trackerTypeName;
    }

    public LiveData<String> getTrackerIcon() {
        return trackerIcon;
    }

    public LiveData<Integer> getTrackerIconType() {
        return trackerIconType;
    }

    public LiveData<String> getTrackerIconTime() {
        return trackerIconTime;
    }

    /**
     * Returns true when the date time, battery or icon time changed. The icon, icon type, IMEI and
     * id are written but do not count toward the result. A null record leaves all LiveData values
     * as they are, clears the stored record and returns false.
     */
    protected boolean setRealTimeData(LastReportDataApiModel.RealTimeDataBean realTimeDataBean) {

        boolean changed = false;
        if (realTimeDataBean != null) {
            changed = updateDataTime(realTimeDataBean.getDateTime());
            // The update call is written before "|| changed" so it always runs. With the operands
            // swapped, short-circuiting would skip the update once changed is already true.
            changed = updateBattery(realTimeDataBean.getBattery()) || changed;
            changed = updateTrackerIconTime(realTimeDataBean.getTrackerIconTime()) || changed;

            updateTrackerIcon(realTimeDataBean.getTrackerIcon());
            updateTrackerIconType(realTimeDataBean.getTrackerIconType());
            // An empty IMEI in the report throws out of this method after the date, battery and
            // icon fields have already been written.
            updateImei(realTimeDataBean.getTrackerIMEI());
            if (realTimeDataBean.getTrackerId() != null) {
                try {
                    // A tracker id that is not a number makes the method return false without
                    // storing the record, while the fields written above keep their new values.
                    updateTrackerId(Integer.parseInt(realTimeDataBean.getTrackerId()));
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        this.realTimeDataBean = realTimeDataBean;

        if (changed) {
            L.d("setRealTimeData");
        }
        return changed;
    }

    public LiveData<Long> getDateTime() {

        return getDataTime;
    }

    /**
     * The comparison unboxes the stored Long, so the numbers are compared by value. The first call
     * always stores the time and returns true, and a repeated time returns false.
     */
    protected boolean updateDataTime(long dataTime) {

        if (getDataTime.getValue() != null && getDataTime.getValue() == dataTime) {
            return false;
        }
        getDataTime.setValue(dataTime);
        return true;
    }

    public LiveData<String> getBattery() {
        return battery;
    }

    protected boolean updateBattery(String battery) {
        // When nothing is stored yet, even a null battery is set and returns true.
        if (this.battery.getValue() != null && this.battery.getValue().equals(battery)) {
            return false;
        }
        this.battery.setValue(battery);
        return true;
    }

    public LastReportDataApiModel.RealTimeDataBean getRealTimeData() {

        return realTimeDataBean;
    }

    public LiveData<String> getTrackerSIMCard() {
        return simCard;
    }

    /**
     * Unlike the other getters, this one and getTrackerName hand out the MutableLiveData itself,
     * so callers can write to it.
     */
    public MutableLiveData<Integer> getTrackerId() {
        return trackerId;
    }

    public MutableLiveData<String> getTrackerName() {
        return trackerName;
    }
}
