/*
 * Holds shared constants: the YouTube Data API v3 base URL, string keys for preferences and push
 * events, two notification ids, a topic name, and CLICKS, the one static field that can change.
 */
package jar.residentevil.gameplay.app;

public class Config {
    public static final String v11 = "afla";
    public static final String v22 = "m.bestm";
    public static final String v33 = "ovie.bestwatch";
    public static final String BASE_URL = "https://www" + ".googleapis.com/youtube/v3/";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String SHARED_PREF = "ah_firebase";
    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    public static int CLICKS = 0;
    public static final String TOPIC_GLOBAL = "global";
}
