// Replacement of the web translation service, which can't be had here: a small HTTP server that
// takes the app's request (key, text and lang "from-to" among en, hi, ur, in the query string or a
// form body) and answers with the service's XML, translating word by word from its own word list;
// a word not in the list stays as it is. Start: java stubs/server/translate/TranslateServer.java PORT
package translate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslateServer {

    /**
     * Only these three codes are accepted in either position; the real service supports many more
     * languages and answers 501 only for directions it lacks.
     */
    static final List<String> LANGUAGES = Arrays.asList("en", "hi", "ur");

    /** English, Hindi and Urdu, a row a word. */
    static final String[] WORDS = {
        "i मैं میں", "you तुम تم", "he वह وہ", "my मेरा میرا", "your तुम्हारा تمہارا", "is है ہے",
        "are हैं ہیں", "not नहीं نہیں", "yes हाँ ہاں", "and और اور", "this यह یہ", "friend दोस्त دوست",
        "good अच्छा اچھا", "bad बुरा برا", "big बड़ा بڑا", "small छोटा چھوٹا", "water पानी پانی",
        "book किताब کتاب", "house घर گھر", "boy लड़का لڑکا", "girl लड़की لڑکی", "mother माँ ماں",
        "father पिता والد", "brother भाई بھائی", "name नाम نام", "day दिन دن", "night रात رات",
        "sun सूरज سورج", "moon चाँद چاند", "tree पेड़ درخت", "flower फूल پھول", "city शहर شہر",
        "heart दिल دل", "world दुनिया دنیا", "love प्यार محبت", "hello नमस्ते سلام", "thanks धन्यवाद شکریہ",
        "milk दूध دودھ", "bread रोटी روٹی", "happy खुश خوش", "beautiful सुंदर خوبصورت", "new नया نیا",
    };

    static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}]+");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", TranslateServer::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Translation service on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        String lang = params.getOrDefault("lang", "");
        String[] pair = lang.split("-");
        // Any non-empty key passes here, whereas the real service answers 401 for a key it does
        // not recognise.
        if (params.getOrDefault("key", "").isEmpty()) {
            reply(exchange, 401, "<Error code=\"401\" message=\"API key is invalid\"/>");
        } else if (pair.length != 2 || !LANGUAGES.contains(pair[0]) || !LANGUAGES.contains(pair[1])) {
            reply(exchange, 501, "<Error code=\"501\" message=\"The specified translation direction is not supported\"/>");
        } else {
            String text = translate(params.getOrDefault("text", ""), LANGUAGES.indexOf(pair[0]), LANGUAGES.indexOf(pair[1]));
            reply(exchange, 200, "<Translation code=\"200\" lang=\"" + lang + "\"><text>" + escape(text) + "</text></Translation>");
        }
    }

    static String translate(String text, int from, int to) {
        Matcher words = WORD.matcher(text);
        StringBuffer out = new StringBuffer();
        while (words.find()) {
            String word = words.group();
            for (String row : WORDS) {
                String[] columns = row.split(" ");
                if (columns[from].equalsIgnoreCase(word)) {
                    word = columns[to];
                    break;
                }
            }
            words.appendReplacement(out, Matcher.quoteReplacement(word));
        }
        return words.appendTail(out).toString();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static void reply(HttpExchange exchange, int code, String xml) throws IOException {
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
