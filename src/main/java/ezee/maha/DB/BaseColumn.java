/*
 * Holds shared constants: column names for a registration record, three key names and two chamber
 * labels for VidhanMandal entries, and the integer codes used for server responses. Every value is
 * a literal, so changing one here changes the name that any code built on these constants reads or
 * writes.
 */
package ezee.maha.DB;

public class BaseColumn {
	
	/**
	 * Unlike every other constant here, this one is not final, so it can be reassigned at runtime
	 * and every reader then sees the new value.
	 */
	public static String AppKeyWord = "MHVidhanApp";

    public static class Registration {
        public static final String ID = "id";
        public static final String CATEGORY = "category";
        public static final String FIRSTNAME = "first_name";
        public static final String LASTNAME = "last_name";
        public static final String DATE = "registration_date";
        public static final String PASSWORD = "password";
        public static final String USER_MOBILE_NO = "user_mobile_no";
        public static final String ADDRESS = "address";
        public static final String DISTRICT = "district";
        public static final String PINCODE = "pincode";
        public static final String STATE = "state";
        public static final String CONSTITUENCY_NO = "constituency_number";
        public static final String CONSTITUENCY_NAME = "constituency_name";
        public static final String EMAIL_ID = "emailid";
        public static final String PASSCODE= "passcode";
        public static final String REFERENCE_MOBILE_NO = "reference_mobile_no";
        public static final String TYPE_OF_USE = "type_of_use";
        public static final String LAT = "latitude";
        public static final String LONG = "longitude";
        public static final String APP_USER_TYPE = "app_user_type";
        public static final String SERVER_STATUS = "server_status";
    }

    public static class VidhanMandal {

        public static final String Date = "date";
        public static final String Type = "type";
        public static final String Description = "description";
        
        /**
         * These two hold spaced labels rather than snake_case names like the column keys above.
         */
        public static final String Vidhan_Sabha = "Vidhan Sabha";
        public static final String Vidhan_Parishad = "Vidhan Parishad";
    }

    public static class ServerResponse {

        /**
         * Only 0 and 1 are defined, for false and true.
         */
        public static final int Response_False = 0;
        public static final int Response_True = 1;
    }

}
