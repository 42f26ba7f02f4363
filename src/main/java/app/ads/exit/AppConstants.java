package app.ads.exit;

/**
 * Mutable static state shared across the process, reset only when the process restarts.
 */
public class AppConstants {

  public static String firstValue = "";
  public static String secondValue = "";

  public static boolean loaded = false;

}
