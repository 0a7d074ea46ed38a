/*
 * Static console logger: each level method compares the shared static logLevel with its own
 * threshold and, if enabled, passes the text to printLog. printLog writes one timestamped line to
 * System.out. A message prints when logLevel is at least its level number, so higher settings are
 * more verbose, and the default of 4 prints every level. Because DEBUG is 3 and INFO is 4, setting
 * 3 shows debug, warn and error lines but hides info lines.
 */
package com.meldavo.paytool.log;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class Logger {
    
    private static int logLevel = 4;
    public static final int ERROR = 1;
    public static final int WARN = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;

    /**
     * DateTimeFormatter is immutable, so one static instance serves all calls; output has second
     * precision.
     */
    private static final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    
    /**
     * No range check: 0 or below silences every method, and 5 or above behaves like 4.
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }
      
    /**
     * Running the class prints one INFO line tagged with Logger's own class name.
     */
    public static void main(String[] args) {
        Logger.info(Logger.class, "123");
    }
    
    public static void info(String log) {
        if(logLevel >= INFO) {
            printLog(null, "INFO", log);
        }
    }
    public static void info(Class<?> className, String log) {
        if(logLevel >= INFO) {
            printLog(className, "INFO", log);
        }
    }
    public static void debug(String log) {
        if(logLevel >= DEBUG) {
            printLog(null, "DEBUG", log);
        }
    }
    public static void debug(Class<?> className, String log) {
        if(logLevel >= DEBUG) {
            printLog(className, "DEBUG", log);
        }
    }
    public static void warn(String log) {
        if(logLevel >= WARN) {
            printLog(null, "WARN", log);
        }
    }
    public static void warn(Class<?> className, String log) {
        if(logLevel >= WARN) {
            printLog(className, "WARN", log);
        }
    }
    public static void error(String log) {
        if(logLevel >= ERROR) {
            printLog(null, "ERROR", log);
        }
    }
   
   public static void error(Class<?> className, String log) {
       if(logLevel >= ERROR) {
           printLog(className, "ERROR", log);
       }
   }
   
   /**
    * Without a class the line reads "<time> [LEVEL]-text"; with one it reads "<time> <class
    * name>-[LEVEL]-text", so the bracket layout differs between the two forms. The time comes from
    * LocalDateTime.now() in the system default zone.
    */
   private static void printLog(Class<?> className, String level, String log) {
       if(className == null) {
           System.out.println(dateFormat.format(LocalDateTime.now()) + " [" + level + "]-" + log);
       } else {
           System.out.println(dateFormat.format(LocalDateTime.now()) + " " + className.getName() + "-[" + level + "]-" + log);
       }
   }

}
