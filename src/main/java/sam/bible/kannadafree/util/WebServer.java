package sam.bible.kannadafree.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

/**
 * The presenter's local web server. It serves the presenter app unpacked under the presenter path,
 * and at /text the verse or slide now shown, which the presenter page shows as a lower third.
 */
public class WebServer extends NanoHTTPD {
    public static final String TAG = WebServer.class.getSimpleName();
    public static WebServer server;
    /** The verse or slide text that the lower third shows. */
    public static volatile String currentText = "";

    public final File root;

    public WebServer(String ip, int port, String path) {
        super(ip, port);
        this.root = new File(path);
    }

    /**
     * Starts serving the files under path on ip:port. A failure to bind is logged and leaves no
     * server running.
     */
    public static void startServer(String ip, int port, String path) {
        try {
            WebServer webServer = new WebServer(ip, port, path);
            webServer.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            server = webServer;
        } catch (IOException e) {
            Log.e(TAG, "Could not start the presenter server on " + ip + ":" + port, e);
        }
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        if (uri.equals("/text")) {
            Response response = newFixedLengthResponse(Response.Status.OK, "text/plain; charset=utf-8", currentText);
            response.addHeader("Cache-Control", "no-cache");
            return response;
        }
        File file = new File(root, uri);
        if (file.isDirectory()) {
            file = new File(file, "index.html");
        }
        if (uri.contains("..") || !file.isFile()) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
        }
        try {
            return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(file.getName()),
                    new FileInputStream(file), file.length());
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
        }
    }
}
