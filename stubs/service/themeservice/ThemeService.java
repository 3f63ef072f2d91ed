// Stand-in for the theme service, on loopback only. It answers the SOAP 1.1 call GetAppsData with
// the names of the files in <root>/<PackageId>/<TokenId>/<FolderName>/ (a SOAP fault when UserId
// and Password are not the ones it was started with), and serves the files under <root>, so that
// AppConfig.baseUrl + themePath + token + "/" + folder + "/" + file loads one.
// On its own: java stubs/service/themeservice/ThemeService.java ROOT PORT USER_ID PASSWORD
package themeservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class ThemeService {

    final HttpServer server;
    final File root;
    final String userId;
    final String password;

    public ThemeService(File root, int port, String userId, String password) throws IOException {
        this.root = root;
        this.userId = userId;
        this.password = password;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            if (exchange.getRequestMethod().equals("POST")) {
                answer(exchange);
            } else {
                File file = new File(root, exchange.getRequestURI().getPath());
                if (!file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            }
        } finally {
            exchange.close();
        }
    }

    void answer(HttpExchange exchange) throws IOException {
        Element call;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
                    .getDocumentElement().getElementsByTagNameNS("*", "Body").item(0);
            call = (Element) body.getElementsByTagNameNS("*", "GetAppsData").item(0);
        } catch (Exception e) {
            call = null;
        }
        Map<String, String> values = new HashMap<>();
        for (Node n = call == null ? null : call.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                values.put(n.getLocalName(), n.getTextContent());
            }
        }
        int status = 200;
        StringBuilder xml = new StringBuilder();
        if (call == null) {
            status = 500;
            xml.append(fault("soap:Client", "No GetAppsData call"));
        } else if (!userId.equals(values.get("UserId")) || !password.equals(values.get("Password"))) {
            status = 500;
            xml.append(fault("soap:Client", "Invalid user id or password"));
        } else {
            String[] names = new File(root, values.get("PackageId") + "/" + values.get("TokenId") + "/"
                    + values.get("FolderName")).list();
            names = names == null ? new String[0] : names;
            Arrays.sort(names);
            xml.append("<GetAppsDataResponse xmlns=\"").append(call.getNamespaceURI())
                    .append("\"><GetAppsDataResult>");
            for (String name : names) {
                xml.append("<string>").append(escape(name)).append("</string>");
            }
            xml.append("</GetAppsDataResult></GetAppsDataResponse>");
        }
        byte[] answer = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap="
                + "\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + xml
                + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    static String fault(String code, String message) {
        return "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(message)
                + "</faultstring></soap:Fault>";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void main(String[] args) throws IOException {
        ThemeService service = new ThemeService(new File(args[0]), Integer.parseInt(args[1]), args[2], args[3]);
        System.out.println("Theme service at " + service.url() + " (service URL " + service.url()
                + "AppDataAccessService.asmx, base URL " + service.url() + ")");
    }
}
