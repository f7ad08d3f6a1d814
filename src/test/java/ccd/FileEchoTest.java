/*
 * Posts a two-line plain-text body to the echo page, then checks that exactly one file appears in
 * data/supplier/file_echo under top_dir and that each of its lines ends in a newline.
 */
package ccd;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;

import ccd.support.PageTestSupport;

/**
 * /utils/file_echo.jsp: the posted body is kept, line by line, in a new file of the supplier
 * folder under the data folder.
 */
public class FileEchoTest extends PageTestSupport {

    @Test
    public void postedBodyIsWrittenToANewFile() throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost:" + port + "/utils/file_echo.jsp").openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
        OutputStream os = conn.getOutputStream();
        // The body uses CRLF and has no final line break; the stored file has LF after every line,
        // the last one included.
        os.write("first line\r\nsecond line".getBytes("UTF-8"));
        os.close();
        assertEquals(200, conn.getResponseCode());

        File[] files = new File(System.getProperty("top_dir"), "data/supplier/file_echo").listFiles();
        // Exactly one file is expected, so the folder must hold no file from an earlier run.
        assertEquals(1, files.length);
        assertEquals("first line\nsecond line\n", new String(Files.readAllBytes(files[0].toPath()), "UTF-8"));
    }
}
