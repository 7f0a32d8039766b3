/*
 * Checks each StringUtils form validator with one empty, one bad and one good input. The expected
 * codes are -2 for empty, -1 for bad and 0 for good.
 */
package com.elviren.app.locator.MyUtils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The form checks: -2 empty, -1 bad, 0 good. */
public class StringUtilsTest {

    @Test
    public void formChecks() {
        checks(StringUtils.isLegal("", 0), StringUtils.isLegal("user@host", 0),
                StringUtils.isLegal("a.b@mail.example.com", 0));
        // 6-20 characters, no blanks, two kinds of digits, letters and symbols
        checks(StringUtils.isLegal(null, 1), StringUtils.isLegal("abcdefg", 1), StringUtils.isLegal("abc123", 1));
        // Long enough and has two kinds, but the blank makes it bad.
        assertEquals(-1, StringUtils.isLegalPassword("ab 12cd"));
        // Four characters is under the minimum of six.
        assertEquals(-1, StringUtils.isLegalPassword("a1b2"));
        // Kind 2: "abc" is bad and "john_doe7", with an underscore and a digit, is good.
        checks(StringUtils.isLegal("", 2), StringUtils.isLegal("abc", 2), StringUtils.isLegal("john_doe7", 2));
        // 14 digits is bad and 15 is good.
        checks(StringUtils.isLegalImei(""), StringUtils.isLegalImei("86012345678901"),
                StringUtils.isLegalImei("860123456789012"));
        // The dash form is bad; the "+86" form with digits only is good.
        checks(StringUtils.isLegalPhoneNum(""), StringUtils.isLegalPhoneNum("138-0013"),
                StringUtils.isLegalPhoneNum("+8613800138000"));
        // All blanks counts as empty. "A name of twenty-one!" is 21 characters and bad;
        // surrounding blanks do not make a name bad.
        checks(StringUtils.isLegalDeviceName("  "), StringUtils.isLegalDeviceName("A name of twenty-one!"),
                StringUtils.isLegalDeviceName(" Grandpa's watch "));
        // Any non-digit is bad; six digits is good.
        checks(StringUtils.isLegalSmsPwd(""), StringUtils.isLegalSmsPwd("12345a"), StringUtils.isLegalSmsPwd("123456"));
    }

    /**
     * Argument order is fixed: the empty case's result, then the bad case's, then the good case's.
     */
    private static void checks(int empty, int bad, int good) {
        assertEquals(-2, empty);
        assertEquals(-1, bad);
        assertEquals(0, good);
    }
}
