package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the weather service (OpenWeatherMap's current-weather call, which cannot be reached
 * from here): a small HTTP server on this machine that answers
 * GET data/2.5/weather?q=CITY&units=metric|imperial&APPID=KEY from a CSV file of cities, in the
 * asked units (kelvin by default), 404 for a city it does not hold and 401 without APPID.
 * Run: java stubs/weather/WeatherServer.java PORT stubs/weather/cities.csv
 */
public class WeatherServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("weather stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts on 127.0.0.1 at port (0 picks a free one). */
    public static HttpServer start(int port, Path citiesCsv) throws IOException {
        Map<String, String[]> cities = new HashMap<>();
        for (String line : Files.readAllLines(citiesCsv, StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                String[] row = line.split(",");
                cities.put(row[0].toLowerCase(Locale.ROOT), row);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/data/2.5/weather", exchange -> answer(exchange, cities));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Map<String, String[]> cities) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        String appId = query.get("APPID");
        String city = query.getOrDefault("q", "");
        // Only an exact city name, case and outer spaces aside, is found, so a query with a state
        // or country code after a comma, which OpenWeatherMap accepts, gives 404 here.
        String[] row = cities.get(city.trim().toLowerCase(Locale.ROOT));
        // Any non-empty APPID is accepted, whereas the real service answers 401 to an unknown key.
        if (appId == null || appId.isEmpty()) {
            send(exchange, 401, "{\"cod\":401,\"message\":\"Invalid API key.\"}");
        } else if (row == null) {
            send(exchange, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
        } else {
            send(exchange, 200, report(row, query.getOrDefault("units", "standard")));
        }
    }

    /** The JSON of one city's weather; temperatures and wind converted to the asked units. */
    static String report(String[] row, String units) {
        double temp = Double.parseDouble(row[3]);
        double min = Double.parseDouble(row[4]);
        double max = Double.parseDouble(row[5]);
        double wind = Double.parseDouble(row[8]);
        if (units.equals("imperial")) {
            temp = temp * 9 / 5 + 32;
            min = min * 9 / 5 + 32;
            max = max * 9 / 5 + 32;
            wind = wind * 2.23694;
        } else if (!units.equals("metric")) {
            temp += 273.15;
            min += 273.15;
            max += 273.15;
        }
        // The JSON carries fewer fields than OpenWeatherMap's, with no visibility, timezone,
        // country or city id, and dt is the time of the request rather than of an observation.
        return String.format(Locale.ROOT,
                "{\"coord\":{\"lon\":%s,\"lat\":%s},"
                        + "\"weather\":[{\"id\":%s,\"main\":\"%s\",\"description\":\"%s\",\"icon\":\"%s\"}],"
                        + "\"main\":{\"temp\":%.2f,\"temp_min\":%.2f,\"temp_max\":%.2f,\"pressure\":%s,\"humidity\":%s},"
                        + "\"wind\":{\"speed\":%.2f,\"deg\":%s},\"clouds\":{\"all\":%s},"
                        + "\"dt\":%d,\"sys\":{\"sunrise\":%s,\"sunset\":%s},\"name\":\"%s\",\"cod\":200}",
                row[2], row[1], row[11], row[12], row[13], row[14], temp, min, max, row[6], row[7],
                wind, row[9], row[10], System.currentTimeMillis() / 1000, row[15], row[16], row[0]);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
