/*
 * Holds the string keys and values shared across the app: SharedPreferences keys read by Load and
 * written by Save, profile field names, database names, and a unit conversion factor.
 */
package car.speedometer.speedometercar.utils;

public class Constants {

    //======Shared Preferences================
    public static final String SAVE_AVE_SPEED = "SAVE_AVE_SPEED";
    /**
     * Preference values are stored under these exact strings, so changing one makes Load miss data
     * saved under the old key and return its default instead.
     */
    public static final String SAVE_MAX_SPEED = "SAVE_MAX_SPEED";

    public static final String SAVE_DISTANCE_SPEED = "SAVE_DISTANCE_SPEED";
    public static final String SAVE_MESS = "SAVE_MESS";

    /**
     * The eight time keys are written together by Save.saveDefaultData, which clears all of them
     * for status 1 or 2.
     */
    public static final String SAVE_TIME_60 = "SAVE_TIME_60";
    public static final String SAVE_TIME_100 = "SAVE_TIME_100";
    public static final String SAVE_TIME_160 = "SAVE_TIME_160";
    public static final String SAVE_TIME_200 = "SAVE_TIME_200";
    public static final String SAVE_TIME_201 = "SAVE_TIME_201";
    public static final String SAVE_TIME_402 = "SAVE_TIME_402";
    public static final String SAVE_TIME_804 = "SAVE_TIME_804";
    public static final String SAVE_TIME_1608 = "SAVE_TIME_1608";

    public static final String SAVE_ALWAYS_CONNECT_STATE = "SAVE_ALWAYS_CONNECT_STATE";
    //======Shared Preferences================

    //====== Profile ===========
    public static final String YEAR = "year";
    public static final String MODEL = "model";
    public static final String PROFILE = "profile";
    public static final String MODEL_NAME = "model_name";
    public static final String TRANSMISION = "transmision";
    public static final String ENGINE_VOLUME = "engineVolume";
    public static final String FUEL = "fuel";
    //====== Profile ===========

    //======= Database ========
    public static final String TABLE_PROFILE = "profile";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String DATABASE_NAME = "db_speedometer";
    //======= Database ========

    public static final double MILE_CONVERT_KH = 1.609344;

}
