// Stand-in for the SMS gateway that com.fenvebex.util.SmsUtils sends verification codes
// through: an HTTP server on 127.0.0.1 (the port of the app's setting R.string.sms_gateway_url).
// It takes GET ...?name=&pwd=&mobile=&sign=&content=&stime=&type=&extno=, checks that account,
// mobile (11 digits) and content are given, keeps each accepted message in its outbox and
// answers "0,<message no.>,提交成功"; a refused request gets "1,<reason>".
package sms.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsGateway {
    /** Accepted messages: {mobile, sign, content}. */
    public static final List<String[]> outbox = new ArrayList<>();
    private static HttpServer server;

    /** Starts the gateway on the host and port of url, once. */
    public static synchronized void start(String url) throws IOException {
        if (server != null) return;
        URL u = new URL(url);
        server = HttpServer.create(new InetSocketAddress(u.getHost(), u.getPort()), 0);
        server.createContext(u.getPath(), new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = answer(query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    private static String answer(Map<String, String> q) {
        if (empty(q.get("name")) || empty(q.get("pwd"))) return "1,账号或密码为空";
        String mobile = q.get("mobile");
        if (mobile == null || !mobile.matches("\\d{11}")) return "1,手机号码格式错误";
        if (empty(q.get("content"))) return "1,内容为空";
        synchronized (outbox) {
            outbox.add(new String[]{mobile, q.get("sign"), q.get("content")});
            return "0," + outbox.size() + ",提交成功";
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }
}
