/*
 * Splits the body at each boundary line; only quoted name and filename attributes are read, a
 * part's own Content-Type is ignored, and a repeated text field keeps its first value.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Reads a multipart/form-data body: text fields into the parameters, files by field name.
 */
final class Multipart {

    private Multipart() {
    }

    static void read(String contentType, byte[] raw, Map<String, String> params, Map<String, byte[]> files) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the bytes
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int headStart = start + delimiter.length() + 2;
            int next = text.indexOf("\r\n" + delimiter, headStart);
            int headEnd = text.indexOf("\r\n\r\n", headStart);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = text.substring(headStart, headEnd);
            String name = attribute(head, "name");
            byte[] content = new byte[next - headEnd - 4];
            System.arraycopy(raw, headEnd + 4, content, 0, content.length);
            if (name != null) {
                if (attribute(head, "filename") != null) {
                    String key = name; // several files under one name: "file", "file#2", ...
                    for (int n = 2; files.containsKey(key); n++) {
                        key = name + "#" + n;
                    }
                    files.put(key, content);
                } else {
                    params.putIfAbsent(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next + 2;
        }
    }

    private static String attribute(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }
}
