// Stand-in for the online translation service behind TranslateApi, which can't be had here. It
// answers GET /translate_a/single?client=gtx&dt=t&sl=en&tl=yo&q=... in the same JSON shape: an array
// whose first element holds the translated segments, each with its translated text first. It
// translates English to Yoruba word by word from its own small word list, keeping the words it
// does not know. Start it with: java stubs/translate-server/translateserver/TranslateServer.java [port]
// (port 8089 by default, the one pom.xml's translate.base.url points the app at).
package translateserver;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TranslateServer {
    private static final Map<String, String> WORDS = new HashMap<>();

    static {
        String[] pairs = {"water", "omi", "house", "ilé", "book", "ìwé", "food", "oúnjẹ", "child", "ọmọ",
            "mother", "ìyá", "father", "bàbá", "money", "owó", "love", "ìfẹ́", "day", "ọjọ́", "sun", "oòrùn",
            "fire", "iná", "road", "ọ̀nà", "king", "ọba", "friend", "ọ̀rẹ́", "market", "ọjà", "tree", "igi",
            "dog", "ajá", "cat", "ológbò", "rain", "òjò", "name", "orúkọ", "work", "iṣẹ́", "peace", "àlàáfíà",
            "come", "wá", "go", "lọ", "eat", "jẹ", "see", "rí", "good", "dára", "big", "ńlá", "small", "kékeré",
            "and", "àti", "i", "mo", "you", "o", "we", "a", "my", "mi", "white", "funfun", "black", "dúdú"};
        for (int i = 0; i < pairs.length; i += 2) WORDS.put(pairs[i], pairs[i + 1]);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/translate_a/single", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String part : raw == null ? new String[0] : raw.split("&")) {
                String[] pair = part.split("=", 2);
                query.put(pair[0], URLDecoder.decode(pair.length > 1 ? pair[1] : "", StandardCharsets.UTF_8));
            }
            String text = query.getOrDefault("q", "");
            boolean englishToYoruba = "en".equals(query.get("sl")) && "yo".equals(query.get("tl"));
            String answer = "[[[" + json(englishToYoruba ? translate(text) : text) + "," + json(text) + ",null,null]],null,\"en\"]";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** Each word that the list knows, in any letter case, becomes its Yoruba word. */
    static String translate(String text) {
        Matcher word = Pattern.compile("[A-Za-z]+").matcher(text);
        StringBuilder out = new StringBuilder();
        while (word.find()) word.appendReplacement(out, Matcher.quoteReplacement(WORDS.getOrDefault(word.group().toLowerCase(), word.group())));
        return word.appendTail(out).toString();
    }

    static String json(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }
}
