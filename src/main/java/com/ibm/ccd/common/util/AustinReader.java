package com.ibm.ccd.common.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Reads a byte stream (a request body, a process's output) line by line as text in the pages'
 * character set.
 */
public class AustinReader extends BufferedReader {

    public AustinReader(InputStream in) {
        super(new InputStreamReader(in, Charset.forName(Const.CHARSET_VALUE)));
    }
}
