package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

/**
 * Stand-in for the DNS-over-HTTPS resolver of the app's client (DnsOverHttpsResolver, which the setting
 * -Dzenlara.doh.url=https://127.0.0.1/dns-query points here instead of 1.1.1.1): RFC 8484 at /dns-query, the DNS
 * query (RFC 1035) POSTed as application/dns-message, or base64url in a GET's dns parameter. Every name is this
 * machine: a question for type A gets the record 127.0.0.1, any other type (AAAA) an answer with no record.
 */
public final class DnsOverHttps implements HttpHandler {
    public static final String HOST = "127.0.0.1";

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().equals("/dns-query")) {
            Http.text(ex, 404, "no DNS-over-HTTPS endpoint at " + ex.getRequestURI().getPath());
            return;
        }
        byte[] query = ex.getRequestMethod().equals("POST") ? Http.body(ex)
                : Base64.getUrlDecoder().decode(Http.query(ex).getOrDefault("dns", ""));
        int end = 12; // the header's 12 bytes, then the question: its name's labels up to a zero byte, type, class
        while (query[end] != 0) end += (query[end] & 0xff) + 1;
        boolean typeA = query[end + 1] == 0 && query[end + 2] == 1;
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        answer.write(query, 0, 2); // the query's id
        // a response to a recursive query, no error; one question, one answer for A, else none
        answer.write(new byte[] {(byte) 0x81, (byte) 0x80, 0, 1, 0, (byte) (typeA ? 1 : 0), 0, 0, 0, 0});
        answer.write(query, 12, end + 5 - 12);
        if (typeA) { // the name (a pointer to the question's), type A, class IN, 60 s, 4 bytes: 127.0.0.1
            answer.write(new byte[] {(byte) 0xc0, 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4, 127, 0, 0, 1});
        }
        Http.send(ex, 200, "application/dns-message", answer.toByteArray());
    }
}
