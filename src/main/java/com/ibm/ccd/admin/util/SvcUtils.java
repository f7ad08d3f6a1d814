package com.ibm.ccd.admin.util;

import com.ibm.ccd.common.util.Configuration;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Service helpers of the administration pages.
 */
public class SvcUtils
{
    private static final String IMAGES_MENU_DIR = "/images/menu/";

    /**
     * The path ("/images/menu/&lt;file&gt;") under which the file of the images/menu folder of
     * the web files (setting webapp_dir) is served, or null when there is no such file.
     */
    public static String getFilePathAndNameInImagesMenuDir(String file)
    {
        if (file == null || file.indexOf("..") >= 0)
        {
            return null;
        }
        File dir = new File(Configuration.getValue("webapp_dir", "src/main/webapp"), IMAGES_MENU_DIR);
        File image = new File(dir, file);
        return image.isFile() ? IMAGES_MENU_DIR + file : null;
    }

    /**
     * The path of the named file in the installation's configuration folder (setting etc_dir);
     * common.properties, while that folder has none, is placed there first as a copy of the
     * program's settings file ccd.properties.
     */
    public static String findFileInEtc(String file)
    {
        File found = new File(Configuration.getValue("etc_dir", "etc"), file);
        if ("common.properties".equals(file) && !found.exists())
        {
            try
            {
                found.getParentFile().mkdirs();
                try (InputStream settings = Configuration.class.getResourceAsStream("/ccd.properties"))
                {
                    Files.copy(settings, found.toPath());
                }
            }
            catch (Exception e)
            {
                // not placed: the page tells the file cannot be read
            }
        }
        return found.getPath();
    }
}
