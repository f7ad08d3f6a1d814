package com.ibm.ccd.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * A writer of a text file in the program's charset (Const.CHARSET_VALUE); the file's folder is
 * made when it is missing.
 */
public class AustinWriter extends OutputStreamWriter {

    public AustinWriter(String fileName) throws IOException {
        super(new FileOutputStream(mkParent(new File(fileName))), Const.CHARSET_VALUE);
    }

    static File mkParent(File file) {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        return file;
    }
}
