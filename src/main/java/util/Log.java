package util;

/**
 * Debug log: every message goes to the standard output.
 */
public final class Log {

  private Log() {
  }

  /**
   * Also called from the loading thread; messages are neither stored nor filtered.
   */
  public static void log(String message) {
    System.out.println(message);
  }
}
