package com.ibm.ccd.common.context.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.context.interfaces.IDateContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.DateUtils;
import com.ibm.ccd.common.util.StringUtils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * The session's dates (see IDateContext). The user's formats and time zone are read from the
 * user's settings on each call, so a change in the user settings applies at once; without a
 * setting the formats are the default ones of the message texts and the zone is the server's.
 */
public class DateContext implements IDateContext {

    private static final String DEFAULT_INSTANCE = "DEFAULT_INSTANCE";

    private final AustinContext ctx;

    public DateContext(AustinContext ctx) {
        this.ctx = ctx;
    }

    private String getSetting(UserSettingEnum setting) {
        return StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(setting.db, DEFAULT_INSTANCE)).trim();
    }

    /** The user's time zone: the TIMEZONE setting as a time zone id, else the server's zone. */
    private TimeZone getUserTimeZone() {
        String id = getSetting(UserSettingEnum.TIMEZONE_ENUM);
        return id.length() == 0 ? TimeZone.getDefault() : TimeZone.getTimeZone(id);
    }

    private String getPattern(UserSettingEnum setting, int defaultId, boolean withTime) {
        String pattern = getSetting(setting);
        if (pattern.length() == 0) {
            pattern = ctx.getMessage(defaultId);
        }
        return withTime ? pattern : DateUtils.getDatePart(pattern);
    }

    public String getInputPattern(boolean withTime) {
        return getPattern(UserSettingEnum.DATETIMEINPUTFORMAT_ENUM, ResourceList.GENERAL_INFO_DEFAULT_TIME_INPUT_FORMAT, withTime);
    }

    public String formatDateAsUserSpecified(Date date, boolean withTime) {
        SimpleDateFormat format = new SimpleDateFormat(
                getPattern(UserSettingEnum.DATETIMEOUTPUTFORMAT_ENUM, ResourceList.GENERAL_INFO_DEFAULT_TIME_OUTPUT_FORMAT, withTime),
                ctx.getLocaleContext().getLocale());
        format.setTimeZone(getUserTimeZone());
        return format.format(date);
    }

    /** How far the user's clock is ahead of the server's at the given time, in milliseconds. */
    private long getShift(Date date) {
        return getUserTimeZone().getOffset(date.getTime()) - TimeZone.getDefault().getOffset(date.getTime());
    }

    public Date addDateForJava(Date date) {
        return date == null ? null : new Date(date.getTime() - getShift(date));
    }

    public Date addDateForDisplay(Date date) {
        return date == null ? null : new Date(date.getTime() + getShift(date));
    }

    public Date parseCurrentDate(String s) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy").parse(s);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a dd-MM-yyyy date: " + s);
        }
    }

    public Date dateFromDB(String s) {
        if (s == null || s.trim().length() == 0) {
            return null;
        }
        s = s.trim();
        return s.indexOf(':') < 0 ? new Date(java.sql.Date.valueOf(s).getTime()) : new Date(Timestamp.valueOf(s).getTime());
    }

    public Date parseDate(String s) {
        return dateFromDB(s);
    }

    public String formatJava4DBDate(Date date) {
        return DateUtils.formatDate(date, "yyyy-MM-dd");
    }

    public String formatJava4DBDateTime(Date date) {
        return DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    public String formatAustinFilename(Date date) {
        return DateUtils.formatDate(date, "yyyyMMdd_HHmmss");
    }

    /** True for a pattern SimpleDateFormat takes; an empty one stands for the default (getPattern). */
    public boolean checkDatePattern(String pattern) {
        try {
            new SimpleDateFormat(pattern);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
