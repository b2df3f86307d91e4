/*
 * Stand-in for the game's login server that GameApi.loadGame calls, which cannot be had here:
 * a JDK HttpServer on 127.0.0.1. GET /c/login/{channel}.php?gameid=G&game_uin=U&token=T&appid=A&source_type=andriod
 * answers the game address as a JSON string, its uid and accesstoken computed from U, T and A;
 * 403 when game_uin or token is missing. Runs alone with a port argument; tests start it in-process.
 */
package com.renribex.loginserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class LoginServer {
    private final HttpServer mServer;

    public LoginServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/c/login/", this::login);
        mServer.start();
    }

    public static void main(String[] args) throws IOException {
        LoginServer server = new LoginServer(Integer.parseInt(args[0]));
        System.out.println("login server: " + server.loginUrl());
    }

    /** The address that GameConfig.LOGIN_URL takes. */
    public String loginUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/c/login/";
    }

    public void stop() {
        mServer.stop(0);
    }

    public static String uid(String gameUin, String appid) {
        return md5(appid + ":" + gameUin).substring(0, 16);
    }

    public static String accessToken(String gameUin, String token, String appid) {
        return md5(gameUin + ":" + token + ":" + appid);
    }

    private void login(HttpExchange exchange) throws IOException {
        String channel = exchange.getRequestURI().getPath().substring("/c/login/".length()).replace(".php", "");
        Map<String, String> params = new HashMap<>();
        for (String param : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            String[] pair = param.split("=", 2);
            String value = pair.length > 1 ? pair[1] : "";
            params.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        String uin = params.get("game_uin");
        String token = params.get("token");
        String appid = params.get("appid");
        if (uin == null || uin.isEmpty() || token == null || token.isEmpty()) {
            send(exchange, 403, "\"forbidden\"");
            return;
        }
        String address = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/game/index.html?uid=" + uid(uin, appid)
                + "&gameid=" + params.get("gameid") + "&channel=" + channel + "&accesstoken=" + accessToken(uin, token, appid);
        send(exchange, 200, "\"" + address.replace("/", "\\/") + "\"");
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
