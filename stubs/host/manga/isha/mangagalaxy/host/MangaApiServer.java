/*
 * Stand-in for the manga web API, which these machines can't reach: a small HTTP server on
 * 127.0.0.1 that answers the calls of network/MangaApi, computed from catalogue.json beside it.
 * GET list/0 (?p=N for page N of PAGE_SIZE), manga/{id} and chapter/{id}; anything else is 404.
 */
package manga.isha.mangagalaxy.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Loads the manga array from the catalogue.json resource once, binds to a free loopback port and
 * sends each request under /api/ to handle, which splits the path and picks list, detail or pages
 * by its first segment. Each builder reshapes catalogue objects into response JSON, and a null
 * result becomes a plain-text 404. Paging keeps entries whose index divided by PAGE_SIZE equals
 * the page, so page 1 holds indexes 2 and 3; without a p= query every entry is returned. Each page
 * row gets its index put first.
 */
public class MangaApiServer implements AutoCloseable {
    public static final int PAGE_SIZE = 2;

    private final JsonArray catalogue;
    private final HttpServer server;

    public MangaApiServer() throws IOException {
        catalogue = new JsonParser().parse(new InputStreamReader(
                MangaApiServer.class.getResourceAsStream("/catalogue.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("manga");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/api/".length()).split("/");
        String query = exchange.getRequestURI().getQuery();
        JsonElement body = null;
        if (path.length == 2 && path[0].equals("list") && path[1].equals("0")) {
            body = list(query != null && query.startsWith("p=") ? Integer.parseInt(query.substring(2)) : -1);
        } else if (path.length == 2 && path[0].equals("manga")) {
            body = detail(path[1]);
        } else if (path.length == 2 && path[0].equals("chapter")) {
            body = pages(path[1]);
        }
        byte[] bytes = (body == null ? "Not found" : body.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The list entries, all of them or only page {@code page} (from 0). */
    private JsonObject list(int page) {
        JsonArray entries = new JsonArray();
        for (int index = 0; index < catalogue.size(); index++) {
            if (page < 0 || index / PAGE_SIZE == page) {
                JsonObject manga = catalogue.get(index).getAsJsonObject();
                JsonObject entry = new JsonObject();
                for (String field : new String[] {"i", "t", "im", "c", "h"}) {
                    entry.add(field, manga.get(field));
                }
                entries.add(entry);
            }
        }
        JsonObject response = new JsonObject();
        response.add("manga", entries);
        return response;
    }

    private JsonObject detail(String id) {
        for (JsonElement element : catalogue) {
            JsonObject manga = element.getAsJsonObject();
            if (manga.get("i").getAsString().equals(id)) {
                JsonObject detail = new JsonObject();
                detail.add("title", manga.get("t"));
                detail.add("image", manga.get("im"));
                detail.add("categories", manga.get("c"));
                detail.add("hits", manga.get("h"));
                for (String field : new String[] {"artist", "author", "description", "released", "url"}) {
                    detail.add(field, manga.get(field));
                }
                JsonArray chapters = new JsonArray();
                for (JsonElement chapter : manga.getAsJsonArray("chapters")) {
                    JsonArray row = new JsonArray();
                    for (String field : new String[] {"n", "time", "title", "id"}) {
                        row.add(chapter.getAsJsonObject().get(field));
                    }
                    chapters.add(row);
                }
                detail.add("chapters", chapters);
                return detail;
            }
        }
        return null;
    }

    private JsonObject pages(String chapterId) {
        for (JsonElement manga : catalogue) {
            for (JsonElement chapter : manga.getAsJsonObject().getAsJsonArray("chapters")) {
                if (chapter.getAsJsonObject().get("id").getAsString().equals(chapterId)) {
                    JsonArray images = new JsonArray();
                    JsonArray pages = chapter.getAsJsonObject().getAsJsonArray("pages");
                    for (int index = 0; index < pages.size(); index++) {
                        JsonArray image = new JsonArray();
                        image.add(index);
                        image.addAll(pages.get(index).getAsJsonArray());
                        images.add(image);
                    }
                    JsonObject response = new JsonObject();
                    response.add("images", images);
                    return response;
                }
            }
        }
        return null;
    }
}
