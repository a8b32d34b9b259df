/*
 * Holds the PPPoE enable flag, user and password. Parse fills them from one reply packet by
 * walking its tag-length-value fields. A field missing from the packet leaves the earlier value in
 * place.
 */
package com.cydenex.utility;

import java.nio.charset.StandardCharsets;

/**
 * PPPoE settings of a camera, as its type 105 reply carries them.
 */
public class OtherSettingsNetworkAdvData {
    public int pppoe_enable;
    public String pppoe_user;
    public String pppoe_password;

    /**
     * Walks the tag, length, value fields from offset 6 up to the 0xfe end byte. Tag 131 holds
     * pppoe_enable in four bytes, most significant first; 132 and 133 hold the user and the
     * password as ASCII ending in a 0 that the length counts. Other tags are skipped.
     */
    public void Parse(byte[] pkt) {
        int i = 6;
        // The walk stops at the end byte, or when fewer than two bytes remain for a tag and a
        // length.
        while (i + 1 < pkt.length && pkt[i] != (byte) 0xfe) {
            int tag = Utility.toUnsigned(pkt[i]);
            // Read unsigned, so a length such as 250 moves forward by 250 instead of going
            // negative.
            int len = Utility.toUnsigned(pkt[i + 1]);
            int start = i + 2;
            switch (tag) {
                case 131:
                    // The value is reset first, so a repeated tag replaces the value and is not
                    // merged into the old one. For example, bytes 0,0,1,2 give 258.
                    pppoe_enable = 0;
                    for (int k = 0; k < 4; k++)
                        pppoe_enable = (pppoe_enable << 8) | Utility.toUnsigned(pkt[start + k]);
                    break;
                case 132:
                    pppoe_user = ascii(pkt, start, len);
                    break;
                case 133:
                    pppoe_password = ascii(pkt, start, len);
                    break;
            }
            // The next field always starts right after this value, whatever the tag was.
            i = start + len;
        }
    }

    private static String ascii(byte[] pkt, int start, int len) {
        int end = start;
        // The string stops at the first 0 inside the field. If the field holds no 0, all len bytes
        // are used, so len 4 of "bob",0 gives "bob".
        while (end < start + len && pkt[end] != 0)
            end++;
        return new String(pkt, start, end - start, StandardCharsets.US_ASCII);
    }
}
