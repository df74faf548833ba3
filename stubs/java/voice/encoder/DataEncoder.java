// Stand-in for the sound-wave Wi-Fi configuration library: turns the Wi-Fi name and password
// into the string of symbols that VoicePlayer plays as tones. Scheme: the bytes
// [len(ssid)] ssid [len(pwd)] pwd [sum of all previous bytes mod 256], UTF-8, written as
// lower-case hex digits (one tone per digit).
package voice.encoder;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class DataEncoder {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String encodeSSIDWiFi(String ssid, String pwd) {
        byte[] s = (ssid == null ? "" : ssid).getBytes(StandardCharsets.UTF_8);
        byte[] p = (pwd == null ? "" : pwd).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(s.length);
        out.write(s, 0, s.length);
        out.write(p.length);
        out.write(p, 0, p.length);
        int sum = 0;
        for (byte b : out.toByteArray()) sum += b & 0xff;
        out.write(sum & 0xff);
        StringBuilder sb = new StringBuilder();
        for (byte b : out.toByteArray()) {
            sb.append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
        }
        return sb.toString();
    }
}
