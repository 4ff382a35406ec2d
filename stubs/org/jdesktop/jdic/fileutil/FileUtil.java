/*
 * Stand-in for JDIC's org.jdesktop.jdic.fileutil.FileUtil (JDIC is served by no registry): moves a
 * file to the trash through java.awt.Desktop, or else into the user's freedesktop.org trash folder.
 */
package org.jdesktop.jdic.fileutil;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {

    public boolean recycle(File file) throws IOException {
        if (!file.exists()) {
            throw new IOException("No such file: " + file);
        }
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.MOVE_TO_TRASH)) {
            return Desktop.getDesktop().moveToTrash(file);
        }
        File trash = new File(System.getProperty("user.home"), ".local/share/Trash");
        File files = new File(trash, "files");
        File info = new File(trash, "info");
        files.mkdirs();
        info.mkdirs();
        String name = file.getName();
        for (int i = 1; new File(files, name).exists(); i++) {
            name = i + "_" + file.getName();
        }
        Files.write(new File(info, name + ".trashinfo").toPath(), ("[Trash Info]\nPath=" + file.getAbsolutePath()
                + "\nDeletionDate=" + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()) + "\n").getBytes("UTF-8"));
        return file.renameTo(new File(files, name));
    }
}
