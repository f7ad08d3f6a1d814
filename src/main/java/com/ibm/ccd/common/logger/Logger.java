package com.ibm.ccd.common.logger;

import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * A named logger. Each line goes to a file in the log folder (setting log_dir) named after the
 * first part of the logger's name: "jsp.footer" writes to jsp.log. A line holds the time, the
 * level, the logger's name, the page the thread runs and the message, followed by the stack
 * trace when one is given.
 */
public class Logger {

    private static final HashMap loggers = new HashMap();
    private static final HashMap writers = new HashMap();

    private final String name;
    private final String fileName;

    private Logger(String name) {
        this.name = name;
        int dot = name.indexOf('.');
        this.fileName = (dot > 0 ? name.substring(0, dot) : name) + ".log";
    }

    /** Returns the logger of the given name, made on first use. */
    public static Logger getLogger(String name) {
        synchronized (loggers) {
            Logger logger = (Logger) loggers.get(name);
            if (logger == null) {
                logger = new Logger(name);
                loggers.put(name, logger);
            }
            return logger;
        }
    }

    public void error(Object message) {
        log("ERROR", message, null);
    }

    public void error(Object message, Throwable t) {
        log("ERROR", message, t);
    }

    public void warn(Object message) {
        log("WARN", message, null);
    }

    public void warn(Object message, Throwable t) {
        log("WARN", message, t);
    }

    public void info(Object message) {
        log("INFO", message, null);
    }

    public void debug(Object message) {
        log("DEBUG", message, null);
    }

    /** prefix followed by the throwable's stack trace, as text. */
    public static String computeThrowableMessage(String prefix, Throwable t) {
        java.io.StringWriter sw = new java.io.StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return prefix + sw.toString();
    }

    /** The throwable's stack trace, as text. */
    public static String getStackTrace(Throwable t) {
        return computeThrowableMessage("", t);
    }

    private void log(String level, Object message, Throwable t) {
        String page = FuzaoThread.getCurrentJSP();
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS").format(new Date())
                + " " + level + " " + name + (page != null ? " [" + page + "]" : "") + " - " + message;
        synchronized (writers) {
            PrintWriter w = getWriter();
            if (w == null) {
                System.err.println(line);
                if (t != null) {
                    t.printStackTrace();
                }
                return;
            }
            w.println(line);
            if (t != null) {
                t.printStackTrace(w);
            }
            w.flush();
        }
    }

    /** The writer of this logger's file, opened for appending on first use; null if it fails. */
    private PrintWriter getWriter() {
        PrintWriter w = (PrintWriter) writers.get(fileName);
        if (w == null) {
            try {
                File dir = new File(Configuration.getValue("log_dir", "logs"));
                dir.mkdirs();
                w = new PrintWriter(new OutputStreamWriter(
                        new FileOutputStream(new File(dir, fileName), true), "UTF-8"));
                writers.put(fileName, w);
            } catch (IOException e) {
                return null;
            }
        }
        return w;
    }
}
