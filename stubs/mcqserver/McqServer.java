// Stand-in for the MCQ server, which can't be reached from here: it answers GET /api/mcqs with
// {"data": [...]}, the array being the questions in the JSON file that it is given.
// Start: java stubs/mcqserver/McqServer.java stubs/mcqserver/mcqs.json 8080
package mcqserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class McqServer {

    /** Serves the questions of the file on 127.0.0.1 at the port (0 picks a free one). */
    public static HttpServer start(Path questions, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            // Through an HTTP proxy the request names the whole address; only its path counts.
            boolean known = "GET".equals(exchange.getRequestMethod())
                    && "/api/mcqs".equals(exchange.getRequestURI().getPath());
            byte[] body = (known ? "{\"data\": " + Files.readString(questions) + "}" : "{}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Path.of(args[0]), Integer.parseInt(args[1]));
        System.out.println("MCQ server on http://127.0.0.1:" + server.getAddress().getPort() + "/api/mcqs");
    }
}
