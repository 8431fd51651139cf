package geocoder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the map service's geocoder, which cannot be reached from here: a loopback HTTP
 * server that answers /geocoder/v2/ in the service's JSON shape from a small table of places
 * (status 0 with result.location.lng/lat, status 1 for an address it lacks). It does not judge
 * the ak key. The app reaches it as its HTTP client's proxy (setProxy("127.0.0.1", port)).
 * Start: java stubs/geocoder/GeocoderServer.java [port]
 */
public class GeocoderServer {
    static final Map PLACES = new HashMap();

    static {
        PLACES.put("北京", new double[] {116.403874, 39.914888});
        PLACES.put("上海", new double[] {121.480539, 31.235929});
        PLACES.put("广州", new double[] {113.270793, 23.135308});
        PLACES.put("深圳", new double[] {114.064552, 22.548457});
        PLACES.put("南京", new double[] {118.802422, 32.064652});
        PLACES.put("杭州", new double[] {120.161693, 30.280059});
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/geocoder/v2/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                double[] location = (double[]) PLACES.get(parameter(exchange.getRequestURI().getRawQuery(), "address"));
                String json = location == null ? "{\"status\":1,\"msg\":\"Internal Service Error:无相关结果\",\"results\":[]}"
                        : "{\"status\":0,\"result\":{\"location\":{\"lng\":" + location[0] + ",\"lat\":" + location[1] + "},\"precise\":0,\"confidence\":20,\"level\":\"城市\"}}";
                byte[] body = json.getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    static String parameter(String query, String name) throws UnsupportedEncodingException {
        for (String pair : (query == null ? "" : query).split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("geocoder stand-in on 127.0.0.1:" + server.getAddress().getPort());
    }
}
