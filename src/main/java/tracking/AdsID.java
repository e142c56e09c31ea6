package tracking;

import java.nio.charset.StandardCharsets;

// The advertising id and its status, read at start, and the plan config reader (the config ships
// as plain text, so its bytes are handed on as they are).
public class AdsID {
    public static String ADS_ID = "";
    public static int gms_advertising_id_status;

    public static byte[] decodeToBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
