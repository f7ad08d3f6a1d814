package com.ibm.ccd.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The program's settings: the properties file ccd.properties on the class path, each value
 * overridable with a system property of the same name. A value may name another setting as
 * ${name}.
 */
public class Configuration {

    private static final Properties properties = new Properties();

    static {
        InputStream in = Configuration.class.getResourceAsStream("/ccd.properties");
        try {
            if (in != null) {
                properties.load(in);
                in.close();
            }
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Returns the setting, or null when it is not set. */
    public static String getValue(String name) {
        return getValue(name, null);
    }

    /** Returns the setting, or defaultValue when it is not set. */
    public static String getValue(String name, String defaultValue) {
        String value = System.getProperty(name, properties.getProperty(name));
        if (value == null) {
            return defaultValue;
        }
        int start;
        while ((start = value.indexOf("${")) >= 0) {
            int end = value.indexOf('}', start);
            if (end < 0) {
                break;
            }
            String inner = getValue(value.substring(start + 2, end), "");
            value = value.substring(0, start) + inner + value.substring(end + 1);
        }
        return value;
    }
}
