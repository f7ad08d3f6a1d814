package com.ibm.ccd.common.util.common;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Properties;

/**
 * Named values handed to a job: the page that schedules a job fills them (addToValues), the job
 * keeps them with its row as name=value lines, and its executable reads them back by name.
 */
public class Attributes
{
    private final Properties values = new Properties();

    public void addToValues(String name, int value)
    {
        values.setProperty(name, String.valueOf(value));
    }

    public void addToValues(String name, String value)
    {
        values.setProperty(name, value);
    }

    /** The value of that name, or null. */
    public String getValue(String name)
    {
        return values.getProperty(name);
    }

    /** The int value of that name, or -1 when it is missing. */
    public int getIntValue(String name)
    {
        String value = getValue(name);
        return value == null ? -1 : Integer.parseInt(value.trim());
    }

    /** The values as name=value lines. */
    public String toText()
    {
        StringWriter text = new StringWriter();
        try
        {
            values.store(text, null);
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
        return text.toString();
    }

    /** The values of name=value lines made by toText; none for null. */
    public static Attributes fromText(String text)
    {
        Attributes attributes = new Attributes();
        if (text != null)
        {
            try
            {
                attributes.values.load(new StringReader(text));
            }
            catch (IOException e)
            {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
        return attributes;
    }
}
