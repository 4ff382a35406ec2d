/*
 * Stand-in for JDIC's org.jdesktop.jdic.desktop.Message (JDIC is served by no registry): a mail
 * message whose attachments must be readable files.
 */
package org.jdesktop.jdic.desktop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Message {

    private final List<File> attachments = new ArrayList<File>();

    public void setAttachments(List attachments) throws IOException {
        for (Object attachment : attachments) {
            File file = new File(attachment.toString());
            if (!file.canRead()) {
                throw new IOException("Attachment not readable: " + file);
            }
        }
        this.attachments.clear();
        for (Object attachment : attachments) {
            this.attachments.add(new File(attachment.toString()));
        }
    }

    List<File> getAttachments() {
        return attachments;
    }
}
