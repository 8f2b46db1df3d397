// Stand-in for the net-disk servers, which can't be had here. Usage: java stubs/DiskServer.java PORT DIR
// [USER:PASSWORD...]. Stores POST /DISK?name=FILE as DIR/DISK/FILE when its Basic login is one of the
// arguments or, without one, it has a non-empty mail parameter; else answers 401.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiskServer
{
  public static void main(String[] args) throws IOException
  {
    final File dir = new File(args[1]);
    final List users = Arrays.asList(args).subList(2, args.length);
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
    server.createContext("/", new HttpHandler()
    {
      public void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map query = new HashMap();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : (raw == null ? "" : raw).split("&")) {
          int eq = pair.indexOf('=');
          if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String mail = (String)query.get("mail");
        boolean allowed = auth == null ? mail != null && mail.length() > 0
          : auth.startsWith("Basic ") && users.contains(new String(Base64.getDecoder().decode(auth.substring(6)), "UTF-8"));
        String name = (String)query.get("name");
        if (!"POST".equals(exchange.getRequestMethod()) || !allowed || name == null) {
          exchange.sendResponseHeaders(401, -1);
          exchange.close();
          return;
        }
        File file = new File(new File(dir, exchange.getRequestURI().getPath()), new File(name).getName());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body);
        byte[] reply = String.valueOf(body.length).getBytes("UTF-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
          out.write(reply);
        }
      }
    });
    server.start();
  }
}
