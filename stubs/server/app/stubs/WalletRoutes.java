package app.stubs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** The wallet's routes: the cards of the server's customer and the card art drawn for each. */
final class WalletRoutes {

    private WalletRoutes() {
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> cards(Map<String, Object> data) {
        return (List<Map<String, Object>>) data.computeIfAbsent("wallet.cards", k -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            cards.add(card("tok-debit-4821", "DEBIT", "VISA", "4821", "1520.75", "#1f4e79"));
            cards.add(card("tok-credit-9034", "CREDIT", "MASTERCARD", "9034", "3200.00", "#7a1f1f"));
            return cards;
        });
    }

    private static Map<String, Object> card(String token, String type, String brand, String last4, String available, String colour) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("accountToken", token);
        card.put("cardType", type);
        card.put("brand", brand);
        card.put("last4Digits", last4);
        card.put("available", available);
        card.put("colour", colour);
        return card;
    }

    static void install(BankStubServer server) {
        server.route("GET", "/wallet/v1/([^/]+)/cards", (call, data) -> {
            if (call.header("locale") == null) {
                return new BankStubServer.Reply(400, "{\"error\":\"locale header missing\"}");
            }
            String base = "http://" + call.header("Host") + "/wallet/art/";
            StringBuilder list = new StringBuilder();
            for (Map<String, Object> card : cards(data)) {
                list.append(list.length() == 0 ? "" : ",").append(String.format(
                        "{\"accountToken\":\"%s\",\"cardType\":\"%s\",\"brand\":\"%s\",\"last4Digits\":\"%s\","
                                + "\"availableBalance\":{\"amount\":%s,\"currency\":\"USD\"},\"cardArtUrl\":\"%s%s.png\"}",
                        card.get("accountToken"), card.get("cardType"), card.get("brand"), card.get("last4Digits"),
                        card.get("available"), base, card.get("accountToken")));
            }
            return new BankStubServer.Reply(200, "{\"list\":[" + list + "],\"totalCount\":" + cards(data).size() + "}");
        });
        server.route("GET", "/wallet/art/([^/]+)\\.png", (call, data) -> {
            for (Map<String, Object> card : cards(data)) {
                if (card.get("accountToken").equals(call.path.group(1))) {
                    return new BankStubServer.Reply(200, art(card), "image/png");
                }
            }
            return new BankStubServer.Reply(404, "{\"error\":\"no such card\"}");
        });
    }

    /** The card's art: a card-sized image in the card's colour. */
    private static byte[] art(Map<String, Object> card) {
        BufferedImage image = new BufferedImage(172, 108, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode((String) card.get("colour")));
        g.fillRect(0, 0, 172, 108);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
