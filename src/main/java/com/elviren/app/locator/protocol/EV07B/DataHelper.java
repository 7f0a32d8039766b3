package com.elviren.app.locator.protocol.EV07B;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 组装发送给设备的数据帧
 * <p>
 * Every method returns a whole frame (DataBase.getFrameData), ready for EV07BHelper. A type is a
 * mask of configurations, bit ordinal() of each Constant.BTConfiguration.
 */
public class DataHelper {

    private static DataHelper instance;

    public static synchronized DataHelper getInstance() {
        if (instance == null) {
            instance = new DataHelper();
        }
        return instance;
    }

    private DataHelper() {
    }

    /**
     * ReadSetting: one element per configuration in type, with no value. The tracker answers with
     * a Config frame holding them, a record type (contacts, clocks, geofences, beacons) once per
     * record.
     */
    public byte[] configuration(Constant.BTOperation operation, long type) {
        return configuration(operation, type, new ArrayList<>());
    }

    /**
     * SaveSetting: one element for each configuration in type whose fields the map holds, encoded
     * by its DataParseHelper layout.
     */
    public byte[] configuration(Constant.BTOperation operation, long type, HashMap<String, ?> map) {
        List<HashMap> maps = new ArrayList<>();
        maps.add(map);
        return configuration(operation, type, maps);
    }

    /**
     * The same for several records of one type, one element each, e.g. beacons. ReadSetting does
     * not look at the maps.
     */
    public byte[] configuration(Constant.BTOperation operation, long type, List<HashMap> maps) {
        List<DataBase.Element> elements = new ArrayList<>();
        for (Constant.BTConfiguration configuration : Constant.BTConfiguration.values()) {
            if ((type & 1L << configuration.ordinal()) == 0) {
                continue;
            }
            if (operation == Constant.BTOperation.ReadSetting) {
                elements.add(element(configuration.getValue(), null));
                continue;
            }
            DataParseHelper.Layout layout = DataParseHelper.getLayout(configuration.getValue());
            if (layout == null) {
                continue;
            }
            for (HashMap map : maps) {
                if (map != null && layout.isIn(map)) {
                    elements.add(element(configuration.getValue(), layout.encode(map)));
                }
            }
        }
        return frame(operation.getValue(), elements);
    }

    public byte[] dataCommand(Constant.BTDataCommand command) {
        List<DataBase.Element> elements = new ArrayList<>();
        elements.add(element(command.getValue(), null));
        return frame(Constant.BTService.Data.getValue(), elements);
    }

    public byte[] systemControl(Constant.BTSystemControl control) {
        List<DataBase.Element> elements = new ArrayList<>();
        elements.add(element(control.getValue(), null));
        return frame(Constant.BTService.SystemControl.getValue(), elements);
    }

    /**
     * @param value Init: the init packet (.dat); Write: the 4-byte offset and the data; Query and
     *              Validate: null
     */
    public byte[] firmwareUpdate(Constant.BTFirmwareUpdate update, byte[] value) {
        List<DataBase.Element> elements = new ArrayList<>();
        elements.add(element(update.getValue(), value));
        return frame(Constant.BTService.FirmwareUpdate.getValue(), elements);
    }

    private DataBase.Element element(int key, byte[] value) {
        DataBase.Element element = new DataBase.Element();
        element.key = (byte) key;
        element.value = value == null ? new byte[0] : value;
        return element;
    }

    /**
     * [cmd] then [1+n][key][n bytes] for each element. An element longer than a length byte can
     * hold (firmware data) is sent last with length 0, which runs to the end of the body.
     */
    private byte[] frame(int cmd, List<DataBase.Element> elements) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(cmd);
        for (int i = 0; i < elements.size(); i++) {
            DataBase.Element element = elements.get(i);
            int length = 1 + element.value.length;
            if (length > 0xFF && i != elements.size() - 1) {
                throw new IllegalArgumentException("element too long: key " + element.key);
            }
            body.write(length > 0xFF ? 0 : length);
            body.write(element.key);
            body.write(element.value, 0, element.value.length);
        }
        return DataBase.getFrameData(body.toByteArray());
    }
}
