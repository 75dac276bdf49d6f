// Stand-in for the app's server at http://203.0.113.10/, which can't be had here. It runs on the
// JDK's own HTTP server on this machine; the app reaches it through the JVM's HTTP proxy setting
// (http.proxyHost=127.0.0.1, http.proxyPort=PORT), so requests arrive in proxy form and are
// answered from here, never forwarded.
//   java stubs/server/StubServer.java PORT [DATA_DIR (default stubs/data)] [LINK]
// POST /api/register keeps the install it is sent and answers success with LINK (empty when none
// is given); any other path is the file of that path under DATA_DIR, or 404.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
  private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

  /** Each install by its id: language, country, timezone, device. */
  public final Map<String, String> installs = new ConcurrentHashMap<>();
  public final HttpServer http;

  public StubServer(int port, Path data, String link) throws IOException {
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    http.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      byte[] body = new byte[0];
      int status = 200;
      if (path.equals("/api/register")) {
        Map<String, String> fields = new ConcurrentHashMap<>();
        Matcher m = FIELD.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) fields.put(m.group(1), m.group(2));
        String install = fields.get("w") + ", " + fields.get("e") + ", " + fields.get("r") + ", " + fields.get("t");
        installs.put(fields.get("q"), install);
        System.out.println("install " + fields.get("q") + ": " + install);
        body = ("{\"success\":true,\"info\":\"" + link.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}")
            .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
      } else {
        Path file = data.resolve(path.substring(1));
        if (Files.isRegularFile(file)) body = Files.readAllBytes(file); else status = 404;
      }
      exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    http.start();
  }

  public static void main(String[] args) throws IOException {
    StubServer server = new StubServer(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/data"),
        args.length > 2 ? args[2] : "");
    System.out.println("serving on 127.0.0.1:" + server.http.getAddress().getPort());
  }
}
