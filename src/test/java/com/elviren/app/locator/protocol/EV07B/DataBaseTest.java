/*
 * Exercises DataBase's frame codec: getFrameData wraps a Body or raw body bytes in the header,
 * convert_to_message reads a frame back into a Message, and convert writes a Message or Flag back
 * to bytes. Each building test reads its frame back and compares fields, so writer and reader are
 * checked against each other as well as against hand-built bytes. The refusal cases rely on the
 * reader throwing AssertionError.
 */
package com.elviren.app.locator.protocol.EV07B;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.elviren.app.locator.MyUtils.ByteUtils;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** EV07B frames: [AB][flag][length][CRC16 of the body][sid], then [cmd] and [1+n][key][n bytes] elements. */
public class DataBaseTest {

    @Test
    public void frameIsBuiltAndReadBack() {
        // CRC-16/XMODEM check value
        assertEquals(0x31C3, ByteUtils.crc16_bit("123456789".getBytes(StandardCharsets.US_ASCII)));
        DataBase.Body body = new DataBase.Body();
        body.cmd = 0x02;
        body.content = new DataBase.Element[]{element(0x0A, 1, 0xB4, 0, 0, 0), element(0x13, 'E', 'V')};
        byte[] frame = DataBase.getFrameData(body);
        // getFrameData advances the sid on each call, so the second frame's sid is the first's
        // plus one, wrapping after 0xFFFF.
        byte[] next = DataBase.getFrameData(body);

        // Each element is [1+n][key][n bytes], so the five-byte value gives 6 and the two-byte EV
        // gives 3; with cmd 0x02 that is 12 bytes, the length in the header.
        byte[] bodyBytes = {0x02, 6, 0x0A, 1, (byte) 0xB4, 0, 0, 0, 3, 0x13, 'E', 'V'};
        int crc = ByteUtils.crc16_bit(bodyBytes);
        // Header fields are little-endian: 0xAB, flag 0x10, length 12 then 0, CRC low then high;
        // the sid in bytes 6 and 7 changes per call, so it is checked apart.
        assertArrayEquals(new byte[]{(byte) 0xAB, 0x10, 12, 0, (byte) crc, (byte) (crc >> 8)}, Arrays.copyOf(frame, 6));
        assertArrayEquals(bodyBytes, Arrays.copyOfRange(frame, 8, frame.length));
        int sid = (frame[6] & 0xff) | (frame[7] & 0xff) << 8;
        assertEquals((sid + 1) & 0xffff, (next[6] & 0xff) | (next[7] & 0xff) << 8);

        DataBase.Message message = DataBase.convert_to_message(frame);
        assertEquals(1, message.properties.ack);
        assertEquals(12, message.length);
        // The CRC and sid are held as signed shorts, hence the casts.
        assertEquals((short) crc, message.checkSum);
        assertEquals((short) sid, message.sid);
        assertEquals(0x02, message.body.cmd);
        assertEquals(2, message.body.content.length);
        assertEquals(0x0A, message.body.content[0].key);
        assertArrayEquals(new byte[]{1, (byte) 0xB4, 0, 0, 0}, message.body.content[0].value);
        assertEquals(0x13, message.body.content[1].key);
        assertEquals("EV", new String(message.body.content[1].value, StandardCharsets.UTF_8));
        assertArrayEquals(frame, DataBase.convert(message));
    }

    @Test
    public void flagBitsAreCryptoErrAckVersion() {
        // the constructor takes crypto, err, ack, version
        assertEquals(0xA3, DataBase.convert(new DataBase.Flag((byte) 2, (byte) 1, (byte) 0, (byte) 3)) & 0xff);
        DataBase.Flag flag = DataBase.convert_to_flag((byte) 0xA3);
        assertEquals(2, flag.crypto);
        assertEquals(1, flag.err);
        assertEquals(0, flag.ack);
        assertEquals(3, flag.version);
    }

    /**
     * The reader takes the CRC on trust (EV07BHelper checks it before); it refuses a short header,
     * an element running past the end, and a length field that disagrees with the body.
     */
    @Test
    public void malformedFramesAreRefused() {
        // Seven bytes are one short of the eight-byte header.
        assertThrows(AssertionError.class, () -> DataBase.convert_to_message(new byte[7]));
        // Cmd 0x01, then an element claiming 5 bytes, key and four value bytes, with only key 0x21
        // and one byte left.
        byte[] overrun = DataBase.getFrameData(new byte[]{0x01, 5, 0x21, 1});
        assertThrows(AssertionError.class, () -> DataBase.convert_to_message(overrun));
        DataBase.Message message = DataBase.convert_to_message(DataBase.getFrameData(new byte[]{0x05, 2, 0x04, 9}));
        // The body {0x05, 2, 0x04, 9} is 4 bytes, so a stored length of 5 disagrees.
        message.length = 5;
        assertThrows(AssertionError.class, () -> DataBase.convert(message));
        // a length byte of 0 runs to the end of the body
        DataBase.Body body = DataBase.convert_to_body(new byte[]{0x04, 0, 0x02, 1, 2, 3});
        assertEquals(0x02, body.content[0].key);
        assertArrayEquals(new byte[]{1, 2, 3}, body.content[0].value);
    }

    /** main saves a settings map as a frame and prints it parsed back. */
    @Test
    public void mainPrintsItsSavedSettingsParsedBack() {
        // main prints to System.out, so it is captured here and restored in finally even if main
        // throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            DataBase.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String text = printed.toString();
        assertTrue(text, text.startsWith("bytes:AB 10 "));
        // main's type is the mask bit 36
        int key = Constant.BTConfiguration.values()[36].getValue();
        String prefix = String.format("EV07B_CMD_CONFIG_KEY%02X_", key);
        assertTrue(text, text.contains("hashMap:{" + key + "={"));
        assertTrue(text, text.contains(prefix + "ENABLE=1"));
    }

    /**
     * key_len counts the key byte as well as the value, as the frame format does.
     */
    private static DataBase.Element element(int key, int... value) {
        DataBase.Element element = new DataBase.Element();
        element.key_len = (byte) (1 + value.length);
        element.key = (byte) key;
        element.value = new byte[value.length];
        for (int i = 0; i < value.length; i++) {
            element.value[i] = (byte) value[i];
        }
        return element;
    }
}
