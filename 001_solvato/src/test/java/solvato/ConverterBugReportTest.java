/*
 * Sends bug reports through BugReporter after a warning with an exception has been logged once for
 * all tests. Each report test answers Yes to the offer and reads the closing dialog: a thank-you
 * when a local HTTP server accepts the post, and a failure notice when nothing listens. A further
 * test checks the form encoding of the system data query.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConverterBugReportTest {

    private static final ComponentStyler texts = ComponentStyler.getInstance();

    /** The session log holds an exception. */
    @BeforeAll
    static void logWithException() throws Exception {
        ConverterTestSupport.home();
        BugReporter.getInstance().configureLogging();
        Logger.getLogger("solvato.test").log(Level.WARNING, "conversion", new IllegalStateException("broken"));
    }

    /** Answers Yes to the offer; returns the message of the dialog that ends the report. */
    private static String sendReport(String url) throws Exception {
        // REPORT_URL is stored encrypted, so the test URL is encrypted the same way.
        BugReporter.REPORT_URL = SecureSettings.getInstance().encrypt(url);
        // The reporter runs on its own thread because its dialogs block it until answered, and the
        // test thread answers them.
        Thread reporter = new Thread(BugReporter.getInstance()::showDebugDialogIfException);
        reporter.start();
        assertEquals(texts.getText("debug/debugdialog/message"), ConverterTestSupport.answerMessageBox(JOptionPane.YES_OPTION));
        String result = ConverterTestSupport.closeMessageBox();
        reporter.join(10000);
        return result;
    }

    @Test
    void reportPostedToTheServerEndsInThankYou() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        StringBuilder posted = new StringBuilder();
        server.createContext("/report", exchange -> {
            posted.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
            // Status 200 with length -1 sends an answer without a body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            String result = sendReport("http://127.0.0.1:" + server.getAddress().getPort() + "/report");
            assertEquals(texts.getText("debug/debugdialogSucc/message"), result);
            // No space in the body means its values are form-encoded; the empty useremail shows
            // the field is sent even without an address.
            assertTrue(posted.toString().contains("&useremail=&") && posted.toString().contains("IllegalStateException")
                    && !posted.toString().contains(" "), posted.toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    void systemDataQueryHasItsValuesEncoded() {
        SystemInfo sys = new SystemInfo();
        sys.setOsName("Mac OS X");
        StringBuffer query = new StringBuffer();
        sys.appendQueryString(query);
        // Form encoding writes each space as '+', so "Mac OS X" becomes "Mac+OS+X".
        assertTrue(query.toString().startsWith("userOS=Mac+OS+X&") && !query.toString().contains(" "), query.toString());
    }

    @Test
    void unreachableServerEndsInFailureNotice() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            // The socket is closed again, leaving a port that was just free and has no listener.
            port = free.getLocalPort();
        }
        assertEquals(texts.getText("debug/debugdialogNotSucc/message"), sendReport("http://127.0.0.1:" + port + "/report"));
    }
}
