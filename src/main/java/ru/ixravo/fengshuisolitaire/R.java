package ru.ixravo.fengshuisolitaire;

public final class R {
  private R() {}
  public static final class string {
    private string() {}
    public static int adUnitId = 2131296256;
    public static int app_name = 2131296258;
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131296259;
    public static int default_web_client_id = 2131296261;
    public static int firebase_database_url = 2131296262;
    public static int gcm_defaultSenderId = 2131296263;
    public static int google_api_key = 2131296264;
    public static int google_app_id = 2131296265;
    public static int google_crash_reporting_api_key = 2131296266;
    public static int google_storage_bucket = 2131296267;
    public static int project_id = 2131296268;
    public static int testPhone1 = 2131296270;
    public static int testPhone2 = 2131296271;
  }
  public static final class mipmap {
    private mipmap() {}
    public static int ic_launcher = 2131230720;
  }
  public static final class style {
    private style() {}
    public static int GdxTheme = 2131361792;
  }
}
