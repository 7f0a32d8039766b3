/*
 * Builds and parses a binary frame made of an 8-byte header (magic byte, packed flag byte,
 * little-endian body length, CRC-16 of the body, sequence id) followed by a body of one command
 * byte and length-prefixed key/value elements. Outgoing data goes Body to convert(Body) bytes to
 * getFrameData, which adds the header and stamps the next value of the static sid counter.
 * Incoming frames go through convert_to_message, which splits the header and hands the rest to
 * convert_to_body and convert_to_element. The sid counter is shared by every caller, so each
 * framing call advances it, including the framing done inside getMessage.
 */
package com.elviren.app.locator.protocol.EV07B;

import com.elviren.app.locator.MyUtils.ByteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 对第一个字节会有最低位在前的疑问！
 */
public class DataBase {

    /**
     * Sequence counter written low byte first into bytes 6-7 of each frame built by getFrameData,
     * then incremented, so the first frame carries bytes 00 01. Only the low 16 bits are written,
     * so the value 0x10000 goes out as 00 00.
     */
    private static int sid = 0x100;
    /**
     * Written as byte 0 of every built frame; convert_to_message also assigns this constant to the
     * header instead of reading byte 0 of the input.
     */
    public static final int Magic_default = 0xAB;
    /**
     * Subfields of the frame's second byte. They are not range-checked, so each must fit its bit
     * width or it spills into the neighbouring bits when packed by convert(Flag).
     */
    public static class Flag{
        public byte version;
        public byte err;
        public byte crypto;
        public byte ack;
        /**
         * Default used by getFrameData for every frame: only ack is set, which packs to 0x10.
         */
        public Flag(){
            this.version = 0;
            this.err = 0;
            this.crypto = 0;
            this.ack = 1;
        }
        /**
         * Parameter order is crypto, err, ack, version, which differs from the field declaration
         * order.
         */
        public Flag(byte crypto,byte err,byte ack,byte version){
            this.crypto = crypto;
            this.err = err;
            this.ack = ack;
            this.version = version;
        }

        @Override
        public String toString() {
            return String.format(Locale.getDefault(),"version:%02X\nack:%02X\nerr:%02X\ncrypto:%02X",version,ack,err,crypto);
        }
    }

    /**
     * One body entry. key_len counts the key byte plus the value bytes but not itself, so on the
     * wire an entry takes key_len + 1 bytes; key_len 3 with key 0x0A and a two-byte value gives 03
     * 0A v0 v1.
     */
    public static class Element{
        public byte key_len;
        public byte key;
        public byte[] value;
        @Override
        public String toString() {
            return String.format(Locale.getDefault(),"key_len:%02X\nkey:%02X\nvalue:%s",key_len,key,ByteUtils.bytesToHexString(value));
        }
    }

    public static class Body{
        public byte cmd;
        public Element[] content;
        @Override
        public String toString() {
            return String.format(Locale.getDefault(),"cmd:%02X\ncontent:%s",cmd, Arrays.toString(content));
        }
    }

    /**
     * length, checkSum and sid are held as signed shorts, so wire values above 0x7FFF read back
     * negative, for example 80 00 in bytes 2-3 gives -32768.
     */
    public static class Message{
        public byte header;
        public Flag properties;
        public short length;
        public short checkSum;
        public short sid;
        public Body body;
    }

    /**
     * Encodes the body, wraps it in a fresh frame and decodes that frame back, consuming one sid.
     */
    public static Message getMessage(Body body){
        return getMessage(convert(body));
    }

    /**
     * The array is taken as a bare body and gets a new header before decoding; an array that is
     * already framed ends up with two headers.
     */
    public static Message getMessage(byte[] data){
        return convert_to_message(getFrameData(data));
    }

    public static byte[] getFrameData(Body body){
        return getFrameData(convert(body));
    }

    /**
     * For a 5-byte body with sid at 0x100 the result is 13 bytes, with bytes 2-3 = 05 00 and bytes
     * 6-7 = 00 01. Only the low 16 bits of the body length are kept.
     */
    public static byte[] getFrameData(byte[] data){
        int body_size = data.length;
        int frame_size = 1 + 1 + 2 + 2 + 2 + body_size;
        byte[] frame_data = new byte[frame_size];
        // The checksum covers the body only, not the header bytes.
        int check_sum = ByteUtils.crc16_bit(data);
        frame_data[0] = (byte) Magic_default;
        frame_data[1] = convert(new Flag());
        frame_data[2] = (byte)(body_size & 0xff);
        frame_data[3] = (byte)((body_size >>> 8) & 0xff);
        frame_data[4] = (byte)(check_sum & 0xff);
        frame_data[5] = (byte)((check_sum >>> 8) & 0xff);
        frame_data[6] = (byte)(sid & 0xff);
        frame_data[7] = (byte)((sid >>> 8) & 0xff);
        System.arraycopy(data,0,frame_data,8,body_size);
        // Incremented after use, so the frame carries the value from before the increment.
        sid++;
        return frame_data;
    }

    public static Message convert_to_message(byte[] data){
        Message message = new Message();
        int data_size = data.length;
        // Fewer than 8 bytes cannot hold the header. AssertionError is an Error, so a catch of
        // Exception does not intercept it.
        if(data_size < 8){
            throw new AssertionError("Data Size Error!");
        }
        message.header = (byte) Magic_default;
        message.properties = convert_to_flag(data[1]);
        // Each byte is masked with 0xff before shifting so its sign does not extend; 05 00 reads
        // as 5.
        short length = (short) ((data[2] & 0xff) | (data[3] & 0xff) << 8);
        message.length = length;
        short check_sum = (short) ((data[4] & 0xff) | (data[5] & 0xff) << 8);
        message.checkSum = check_sum;
        short sid = (short) ((data[6] & 0xff) | (data[7] & 0xff) << 8);
        message.sid = sid;
        // The body is every byte after offset 8, whatever the length field says, and the stored
        // length and checksum are kept as read. With exactly 8 bytes the body stays null.
        if(data_size > 8) {
            byte[] body = new byte[data.length - 8];
            System.arraycopy(data, 8, body, 0, data.length - 8);
            message.body = convert_to_body(body);
        }
        return message;
    }

    /**
     * Writes the fields as they stand, header and checksum included, without recomputing them. The
     * body must encode to exactly the length given by ByteUtils.get(message.length), or an
     * AssertionError is thrown.
     */
    public static byte[] convert(Message message){
        int value_len = ByteUtils.get(message.length);
        int frame_len = 1 + 1 + 2 + 2 + 2 + value_len;
        byte[] datas = new byte[frame_len];
        datas[0] = message.header;
        datas[1] = convert(message.properties);
        datas[2] = (byte)(message.length&0xff);
        datas[3] = (byte)((message.length>>>8)&0xff);
        datas[4] = (byte)(message.checkSum&0xff);
        datas[5] = (byte)((message.checkSum>>>8)&0xff);
        datas[6] = (byte)(message.sid&0xff);
        datas[7] = (byte)((message.sid>>>8)&0xff);
        byte[] value_data = convert(message.body);
        if(value_len != value_data.length)
            throw new AssertionError("Data Size Error!");
        System.arraycopy(value_data,0,datas,8,value_len);
        return datas;
    }

    public static byte[] convert(Body body){
        // Start capacity; the buffer doubles as elements are appended and is trimmed at the end.
        byte[] result = new byte[12];
        Element[] elements = body.content;
        result[0] = body.cmd;
        int index = 1;
        for(Element element:elements){
            byte[] element_byte = convert(element);
            // index now marks the end of this element, before it is copied.
            index+=element_byte.length;
            // Doubling until the end is below 75% of capacity keeps it strictly inside the buffer.
            // Example: cmd plus a 9-byte element gives an end of 10, which is at least 9 (75% of
            // 12), so the buffer grows to 24; 10 is below 18, so growth stops.
            while(index >= result.length * 0.75){
                int total = result.length*2;
                byte[] orig = result;
                result = new byte[total];
                System.arraycopy(orig,0,result,0,orig.length);
            }
            // The element's slot starts at its end minus its length.
            System.arraycopy(element_byte,0,result,index-element_byte.length,element_byte.length);
        }
        // Trims to the bytes actually written; empty content yields just the cmd byte.
        return Arrays.copyOf(result, index);
    }

    public static Body convert_to_body(byte[] data){
        Body result = new Body();
        int data_size = data.length;
        // The command byte is required; a body with no elements is allowed.
        if(data_size < 1){
            throw new AssertionError("Data Size Error!");
        }
        result.cmd = data[0];
        List<Element> list = new ArrayList<>();
        int index = 1;
        while(index < data_size){
            // Read unsigned, so 0x80 to 0xFF mean 128 to 255.
            int key_len = data[index] & 0xff;
            // A zero length byte means the entry runs to the end of the data. The Element keeps
            // key_len 0 because that byte is copied as is.
            if( key_len == 0)
                key_len = data_size - index - 1;
            // The entry, length byte included, must fit in what remains. Example: after cmd, the
            // bytes 03 0A 11 22 give key 0x0A with value 11 22.
            if(key_len < 0 || key_len + 1 > data_size - index){
                throw new AssertionError("Data Size Error!");
            }
            byte[] key_value = new byte[key_len + 1];
            System.arraycopy(data,index,key_value,0,key_value.length);
            Element element = convert_to_element(key_value);
            list.add(element);
            index += key_value.length;
        }
        result.content = list.toArray(new Element[list.size()]);
        return result;
    }

    /**
     * Produces 1 + key_len bytes: the length byte, the key, then key_len - 1 value bytes. key_len
     * must be at least 1 because the key byte is always written. A non-null value must hold at
     * least key_len - 1 bytes; a null value leaves those bytes zero.
     */
    public static byte[] convert(Element element){
        byte[] datas = new byte[1 + element.key_len];
        datas[0] = element.key_len;
        datas[1] = element.key;
        if(element.value != null)
            System.arraycopy(element.value,0,datas,2,element.key_len-1);
        return datas;
    }

    /**
     * Needs at least the length byte and the key; the value is the remainder and may be empty.
     * key_len is stored as read and not compared with the array size.
     */
    public static Element convert_to_element(byte[] data){
        Element element = new Element();
        int data_size = data.length;
        if(data_size < 2){
            throw new AssertionError("Data Size Error!");
        }
        element.key_len = data[0];
        element.key = data[1];
        element.value =  new byte[data_size-2];
        System.arraycopy(data,2,element.value,0,element.value.length);
        return element;
    }

    /**
     * Example: crypto 2, err 1, ack 1, version 3 gives 3 + 0x10 + 0x20 + 0x80 = 0xB3.
     */
    public static byte convert(Flag flag){
        // bit7-6: crypto, bit5: err, bit4: ack, bit3-0: version
        byte data = (byte) (flag.version + (flag.ack<<4)
                            + (flag.err << 5) + (flag.crypto << 6));
        return data;

    }

    /**
     * Reverses convert(Flag): 0xB3 gives crypto 2, err 1, ack 1, version 3. Masking the promoted
     * int drops the sign-extension bits of a negative byte.
     */
    public static Flag convert_to_flag(byte data){
        Flag flag = new Flag();
        flag.crypto = (byte) ((data & 0xC0)>>>6);
        flag.err = (byte) ((data & 0x20)>>>5);
        flag.ack = (byte) ((data & 0x10)>>>4);
        flag.version = (byte) (data & 0x0F);
        return flag;
    }

    /**
     * Demo round trip: builds a configuration frame from a key map, decodes it and prints each
     * element through its parser.
     */
    public static void main(String[] args){
        String s = "-1,1";
        List<String> ss = new ArrayList<String>();
               ss.add(s);
               ss.add("1,-1");
        // The double-brace form creates an anonymous HashMap subclass whose initializer runs the
        // puts.
        HashMap<String,Object> hashMap = new HashMap<String, Object>(){{
            put("EV07B_CMD_CONFIG_KEY09_INIT_MILE", "10");//初始里程
            put("EV07B_CMD_CONFIG_KEY0A_INTERVAL", "180");//定时上传时间间隔
            put("EV07B_CMD_CONFIG_KEY0A_MODE", "1");//工作模式
            put("EV07B_CMD_CONFIG_KEY0B_ENABLE", "1");
            put("EV07B_CMD_CONFIG_KEY0B_INDEX", "1");
            put("EV07B_CMD_CONFIG_KEY0B_HOUR", "1");
            put("EV07B_CMD_CONFIG_KEY0B_MIN", "1");
            put("EV07B_CMD_CONFIG_KEY0B_WORKDAY", "1");
            put("EV07B_CMD_CONFIG_KEY0B_TIME", "1");
            put("EV07B_CMD_CONFIG_KEY0B_RING", "1");
            put("EV07B_CMD_CONFIG_KEY0C_FLAG", "1");
            put("EV07B_CMD_CONFIG_KEY0C_SH", "1");
            put("EV07B_CMD_CONFIG_KEY0C_SM", "1");
            put("EV07B_CMD_CONFIG_KEY0C_EH", "1");
            put("EV07B_CMD_CONFIG_KEY0C_EM", "1");
            put("EV07B_CMD_CONFIG_KEY0D_VALUE", "1");
            put("EV07B_CMD_CONFIG_KEY0D_ENABLE", "1");
            put("EV07B_CMD_CONFIG_KEY0E_TIME_ZONE", "1");
            put("EV07B_CMD_CONFIG_KEY0F_AGPS", "1");
            put("EV07B_CMD_CONFIG_KEY0F_AUTO_UPDATE", "1");
            put("EV07B_CMD_CONFIG_KEY0F_WIFI", "1");
            put("EV07B_CMD_CONFIG_KEY0F_GSM", "1");
            put("EV07B_CMD_CONFIG_KEY0F_MOTO", "1");
            put("EV07B_CMD_CONFIG_KEY0F_BEEP", "1");
            put("EV07B_CMD_CONFIG_KEY0F_LEDS", "1");
            put("EV07B_CMD_CONFIG_KEY10_RING_VOLUME", "1");
            put("EV07B_CMD_CONFIG_KEY11_MIC_VOLUME", "1");
            put("EV07B_CMD_CONFIG_KEY12_SPEAKER_VOLUME", "1");
            put("EV07B_CMD_CONFIG_KEY13_DEVICE_NAME", "1");
            put("EV07B_CMD_CONFIG_KEY20_ENABLE", "1");
            put("EV07B_CMD_CONFIG_KEY20_MODE", "1");
            put("EV07B_CMD_CONFIG_KEY20_TASK", "1");
            put("EV07B_CMD_CONFIG_KEY20_TIME", "1");
            put("EV07B_CMD_CONFIG_KEY20_FEEDBACK", "1");
            put("EV07B_CMD_CONFIG_KEY21_ENABLE", "1");
            put("EV07B_CMD_CONFIG_KEY21_MODE", "1");
            put("EV07B_CMD_CONFIG_KEY21_TASK", "1");
            put("EV07B_CMD_CONFIG_KEY21_TIME", "1");
            put("EV07B_CMD_CONFIG_KEY21_FEEDBACK", "1");
            put("EV07B_CMD_CONFIG_KEY22_ENABLE", "1");
            put("EV07B_CMD_CONFIG_KEY22_MODE", "1");
            put("EV07B_CMD_CONFIG_KEY22_TASK", "1");
            put("EV07B_CMD_CONFIG_KEY22_TIME", "1");
            put("EV07B_CMD_CONFIG_KEY22_FEEDBACK", "1");
            put("EV07B_CMD_CONFIG_KEY30_VALUE", "1");
            put("EV07B_CMD_CONFIG_KEY30_NOCARD", "1");
            put("EV07B_CMD_CONFIG_KEY30_PHONE", "1");
            put("EV07B_CMD_CONFIG_KEY30_SMS", "1");
            put("EV07B_CMD_CONFIG_KEY30_ENABLE", "1");
            put("EV07B_CMD_CONFIG_KEY30_NUMBER", "1");
            put("EV07B_CMD_CONFIG_KEY31_TEXT", "1");
            put("EV07B_CMD_CONFIG_KEY32_HOLD_TIME", "1");
            put("EV07B_CMD_CONFIG_KEY32_RINGS_TIME", "1");
            put("EV07B_CMD_CONFIG_KEY32_CYCLE", "1");
            put("EV07B_CMD_CONFIG_KEY33_AFTER_RINGS", "1");
            put("EV07B_CMD_CONFIG_KEY33_AUTO_ANSWER", "1");
            put("EV07B_CMD_CONFIG_KEY33_AUTHORIZED_CALL", "1");
            put("EV07B_CMD_CONFIG_KEY33_HANG_UP", "1");
            put("EV07B_CMD_CONFIG_KEY33_LISTEN_IN", "1");
            put("EV07B_CMD_CONFIG_KEY33_AUTHORIZED_SMS", "1");
            put("EV07B_CMD_CONFIG_KEY40_APN", "1");//GPRS APN
            put("EV07B_CMD_CONFIG_KEY41_USER_NAME", "1");//GPRS会话用户名
            put("EV07B_CMD_CONFIG_KEY42_PASSWORD", "1");//GPRS会话密码
            put("EV07B_CMD_CONFIG_KEY43_UDP", "1");
            put("EV07B_CMD_CONFIG_KEY43_ENABLE", "1");
            put("EV07B_CMD_CONFIG_KEY43_PORT", "1");
            put("EV07B_CMD_CONFIG_KEY43_IP", "1");
            put("EV07B_CMD_CONFIG_KEY44_HEART_BEAT", "1");
            put("EV07B_CMD_CONFIG_KEY44_HEART_BEAT_ENABLE", "1");
            put("EV07B_CMD_CONFIG_KEY44_UPLOAD", "1");
            put("EV07B_CMD_CONFIG_KEY44_UPLOAD_LAZY", "1");
            put("EV07B_CMD_CONFIG_KEY45_INTERVAL", "1");
            put("EV07B_CMD_CONFIG_KEY45_TIME", "1");
            put("EV07B_CMD_CONFIG_KEY50_THRESHOLD", "1");
            put("EV07B_CMD_CONFIG_KEY50_LOW", "1");
            put("EV07B_CMD_CONFIG_KEY50_ON", "1");
            put("EV07B_CMD_CONFIG_KEY50_OFF", "1");
            put("EV07B_CMD_CONFIG_KEY51_INDEX", "1");
            put("EV07B_CMD_CONFIG_KEY51_POINTS", "1");
            put("EV07B_CMD_CONFIG_KEY51_ENABLE", "1");
            put("EV07B_CMD_CONFIG_KEY51_DIRECTION", "1");
            put("EV07B_CMD_CONFIG_KEY51_TYPE", "1");
            put("EV07B_CMD_CONFIG_KEY51_RADIUS", "1");
            // The only entry whose value is a list of strings rather than a single string.
            put("EV07B_CMD_CONFIG_KEY51_LATLNGS", ss);
            put("EV07B_CMD_CONFIG_KEY52_SET_TIME", "1");
            put("EV07B_CMD_CONFIG_KEY52_ACTIVE_TIME", "1");
            put("EV07B_CMD_CONFIG_KEY52_ENABLE", "1");
            put("EV07B_CMD_CONFIG_KEY53_NO_MOTION_TIME", "1");
            put("EV07B_CMD_CONFIG_KEY53_ENABLE", "1");

            put("EV07B_CMD_CONFIG_KEY54_SPEED", "20");
            put("EV07B_CMD_CONFIG_KEY54_ENABLE", "1");
            put("EV07B_CMD_CONFIG_KEY55_TIME_THRESHOLD", "1");
            put("EV07B_CMD_CONFIG_KEY55_ANGLE_THRESHOLD", "1");
            put("EV07B_CMD_CONFIG_KEY55_ENABLE", "1");
            put("EV07B_CMD_CONFIG_KEY56_LEVEL", "1");
            put("EV07B_CMD_CONFIG_KEY56_DIAL", "1");
            put("EV07B_CMD_CONFIG_KEY56_ENABLE", "1");
        }};
        // The returned bytes are decoded as a complete frame, header included.
        byte[] data = DataHelper.getInstance().configuration(Constant.BTOperation.SaveSetting,0x1000000000L,hashMap);
        System.out.println("bytes:" + ByteUtils.printHexString(data));
        Message message = convert_to_message(data);
        // Assumes the frame has a body; a frame of only 8 bytes leaves body null.
        Element[] content = message.body.content;
        HashMap<Integer,Object> map = new HashMap<>();
        for(Element element:content){
            // The element key picks the parser. Results are stored under that key, so a repeated
            // key keeps the last parsed value.
            int key = ByteUtils.get(element.key);
            byte[] value = element.value;
            map.put(key,DataParseHelper.getParser(key).parseData(value));
        }

        System.out.println("hashMap:"+map.toString());
    }
}
