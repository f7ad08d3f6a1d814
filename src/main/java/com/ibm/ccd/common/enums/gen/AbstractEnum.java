package com.ibm.ccd.common.enums.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.web.webobjects.controls.SelectInputCtrl;

/**
 * The common part of the enums of this package: each value has the name it is stored or posted
 * under (db), its number (num) and its display text, either a message id or plain text.
 */
public abstract class AbstractEnum
{
    /** The name of the value in the database or in requests. */
    public final String db;

    /** The number of the value. */
    public final int num;

    private final int msgId;

    private final String label;

    protected AbstractEnum(String db, int num, String label)
    {
        this(db, num, -1, label);
    }

    protected AbstractEnum(String db, int num, int msgId)
    {
        this(db, num, msgId, null);
    }

    private AbstractEnum(String db, int num, int msgId, String label)
    {
        this.db = db;
        this.num = num;
        this.msgId = msgId;
        this.label = label;
    }

    /** The display text of the value, in the user's language where a message is kept for it. */
    public String toString(AustinContext ctx)
    {
        return msgId < 0 ? label : ctx.getMessage(msgId);
    }

    /** The value of the given ones stored under db, or null. */
    protected static AbstractEnum find(AbstractEnum[] values, String db)
    {
        for (int i = 0; i < values.length; i++)
        {
            if (values[i].db.equals(db))
            {
                return values[i];
            }
        }
        return null;
    }

    /** The value of the given ones numbered num, or null. */
    protected static AbstractEnum find(AbstractEnum[] values, int num)
    {
        for (int i = 0; i < values.length; i++)
        {
            if (values[i].num == num)
            {
                return values[i];
            }
        }
        return null;
    }

    /** The db names of the given values, in their order. */
    protected static String[] dbNames(AbstractEnum[] values)
    {
        String[] names = new String[values.length];
        for (int i = 0; i < values.length; i++)
        {
            names[i] = values[i].db;
        }
        return names;
    }

    /** The display texts of the given values, in their order. */
    protected static String[] labels(AustinContext ctx, AbstractEnum[] values)
    {
        String[] texts = new String[values.length];
        for (int i = 0; i < values.length; i++)
        {
            texts[i] = values[i].toString(ctx);
        }
        return texts;
    }

    /** A drop-down named name of the given values, posting their db names, with selected chosen. */
    protected static SelectInputCtrl newDropDown(AustinContext ctx, AbstractEnum[] values, String name, String selected)
    {
        return UtilBean.dropDownCtrl(ctx, name, dbNames(values), labels(ctx, values), selected, null, false);
    }
}
