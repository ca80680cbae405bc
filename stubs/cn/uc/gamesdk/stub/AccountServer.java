// Stand-in for the game's account server, which is not rebuilt here.
package cn.uc.gamesdk.stub;

import cn.uc.gamesdk.core.settings.UrlSettings;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A small HTTP server on the JDK, on 127.0.0.1 at the port of the URL settings, keeping accounts
 * in memory. It answers "recommend" with a free account, "register" and "login", and shows the
 * service agreement.
 */
public class AccountServer {

    private final Map<String, String> accounts = new ConcurrentHashMap<String, String>();

    /**
     * The tokens that login has issued.
     */
    public final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private HttpServer server;

    public static AccountServer start() throws IOException {
        final AccountServer stub = new AccountServer();
        int port = new URL(UrlSettings.getUrl("recommend")).getPort();
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                byte[] bytes = stub.answer(path.substring(path.lastIndexOf('/') + 1),
                        new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A")).getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    private String answer(String action, Scanner body) throws IOException {
        if (action.equals("agreement")) {
            return "服务协议";
        }
        try {
            JSONObject request = new JSONObject(body.next());
            String name = request.optString("name");
            String password = request.optString("password");
            JSONObject response = new JSONObject().put("code", 0);
            if (action.equals("recommend")) {
                do {
                    name = "sg" + UUID.randomUUID().toString().substring(0, 8);
                } while (accounts.containsKey(name));
                password = UUID.randomUUID().toString().substring(0, 8);
                response.put("code", 1).put("result", new JSONObject().put("name", name).put("password", password));
            } else if (action.equals("register")) {
                if (accounts.putIfAbsent(name, password) == null) {
                    response.put("code", 1).put("message", "注册成功");
                } else {
                    response.put("message", "账号已存在");
                }
            } else if (action.equals("login") && password.equals(accounts.get(name))) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                response.put("code", 1).put("result", new JSONObject().put("token", token));
            } else {
                response.put("message", "账号或密码错误");
            }
            return response.toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
