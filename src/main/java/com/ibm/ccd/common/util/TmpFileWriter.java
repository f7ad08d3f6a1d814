package com.ibm.ccd.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * A writer of a new temporary file (in the data folder's tmp) in the given charset; the file is
 * read by its path and removed with delete() once it has been used.
 */
public class TmpFileWriter extends OutputStreamWriter {

    private final File file;

    public TmpFileWriter(String charset) throws IOException {
        this(newFile(), charset);
    }

    private TmpFileWriter(File file, String charset) throws IOException {
        super(new FileOutputStream(file), charset);
        this.file = file;
    }

    private static File newFile() throws IOException {
        File dir = new File(Configuration.getValue("data_dir", "data") + "/tmp");
        dir.mkdirs();
        return File.createTempFile("tmp", ".txt", dir);
    }

    public String getPath() {
        return file.getPath();
    }

    /** Closes the writer and removes the file. */
    public void delete() throws IOException {
        close();
        file.delete();
    }
}
