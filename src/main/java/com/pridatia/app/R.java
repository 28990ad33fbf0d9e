package com.pridatia.app;

public final class R {

  private R() {}

  public static final class drawable {

    public static int ic_google_logo = 2131165212;

    public static int ic_launcher_background = 2131165213;

    public static int manga_crab_logo = 2131165214;

    private drawable() {}
  }

  public static final class mipmap {

    public static int ic_launcher = 2131427328;

    public static int ic_launcher_foreground = 2131427329;

    public static int ic_launcher_round = 2131427330;

    private mipmap() {}
  }

  public static final class string {

    /** Default Sender ID for GCM. */
    public static int gcm_defaultSenderId = 2131558436;

    public static int google_api_key = 2131558437;

    public static int google_app_id = 2131558438;

    public static int google_crash_reporting_api_key = 2131558439;

    public static int google_storage_bucket = 2131558440;

    public static int project_id = 2131558503;

    public static int common_next = 2131558736;

    public static int common_previous = 2131558737;

    private string() {}
  }
}
