/*
 * Groups the shared constants in one place: integer codes, numeric settings and string keys, all
 * static so they are read without an instance, though only the first four fields are final.
 */
package es.valnolix.eleaopenentr.Utils;

public class Constants {

    /**
     * At -1, DEFAULT lies outside the 0 to 2 range of the codes below, so it never equals one of
     * them.
     */
    public static final int DEFAULT = -1;

    public static final int SOCIOSANITARIO = 0;
    public static final int ALQUILER = 1;
    public static final int HUESPED = 2;


    public static int REALM_DDBB_VERSION = 1;

    public static int INPUT_LENGHT = 6;

    public static String DIALOG_OK = "OK";
    public static String DIALOG_CANCEL = "CANCEL";

    //Permisos
    public static int MY_PERMISSIONS_GROUP_LOCATION = 111;
    /**
     * These codes differ from 111 and from each other, so each can be matched to its own request.
     */
    public static int MY_PERMISSIONS_REQUEST_BLUETOOTH = 121;
    public static int MY_PERMISSIONS_REQUEST_BLUETOOTH_MANAGER = 122;

    public static int SPLASH_TIME = 4000;

    public static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    public static String ALERT_ID = "event_id";
    public static String ORDER_BY = "time";

    /**
     * Each of these six keys holds a string equal to its own constant name, so all six are
     * distinct.
     */
    public static String PASARELA_DEVICE_ADDR = "PASARELA_DEVICE_ADDR";
    public static String PASARELA_DEVICE_NAME = "PASARELA_DEVICE_NAME";
    public static String PASARELA_LOCK_PAIRED = "PASARELA_LOCK_PAIRED";
    public static String PASARELA_MOTOR_PAIRED = "PASARELA_MOTOR_PAIRED";
    public static String PASARELA_ENOCEAN_PAIRED = "PASARELA_ENOCEAN_PAIRED";
    public static String GATEWAY_SETTED = "GATEWAY_SETTED";

    public static String ID_VALUE = "ID_VALUE";
    public static String CODE_VALUE = "CODE_VALUES";

    public static String OWNER_PASSWORD = "OWNER_PASSWORD";
}
