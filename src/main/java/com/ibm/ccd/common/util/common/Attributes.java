package com.ibm.ccd.common.util.common;

import com.ibm.ccd.common.util.interfaces.IAttributes;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;
import java.util.Set;

/**
 * Named values handed to a job: the page that schedules a job fills them (addToValues), the job
 * keeps them with its row as name=value lines, and its executable reads them back by name. A
 * name given several values (addToValues of a String) holds them joined by commas.
 */
public class Attributes implements IAttributes
{
    private final Properties values = new Properties();

    public void addToValues(String name, int value)
    {
        values.setProperty(name, String.valueOf(value));
    }

    /**
     * Adds a value to those of the name: the only one of a new name; joined by a comma to those
     * of a name that has some, which getValues gives back apart (for values holding no comma).
     */
    public void addToValues(String name, String value)
    {
        String values = getValue(name);
        this.values.setProperty(name, values == null ? value : values + "," + value);
    }

    public Set getAllNames()
    {
        return values.stringPropertyNames();
    }

    public ArrayList getValues(String name)
    {
        String value = getValue(name);
        return value == null ? new ArrayList() : new ArrayList(Arrays.asList(value.split(",")));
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
