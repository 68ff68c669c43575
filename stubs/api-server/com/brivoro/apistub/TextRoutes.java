/*
 * text-api of the API stand-in (part of the stand-in for the maker's server): the font list (from
 * seed.json, names of the JDK's logical fonts), the font token, and text rendered to a PNG with
 * java.awt in headless mode.
 */
package com.brivoro.apistub;

import static com.brivoro.apistub.Routes.list;
import static com.brivoro.apistub.Routes.obj;

import com.brivoro.apistub.ApiServer.ApiError;
import com.brivoro.apistub.ApiServer.Call;
import com.brivoro.apistub.ApiServer.Raw;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.TextAttribute;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

/**
 * Serves the text endpoints: a font list built from the stored fonts, a random font token kept in
 * the store's token map, and PNG images drawn with java.awt. font() turns a stored font name into
 * its "_awt" family and refuses a premium font unless force_use=1 or a known token header is sent.
 * render() measures the lines with a throwaway one-pixel graphics before it sizes the image, then
 * draws them left to right or as right-to-left columns.
 */
final class TextRoutes {
  private TextRoutes() {}

  static void register(ApiServer s) {
    s.route("*", "/text-api/v1/fonts/", c -> {
      List<ObjectNode> fonts = new ArrayList<>();
      for (ObjectNode f : c.store.find("fonts", f -> true)) {
        ObjectNode v = f.deepCopy();
        v.remove("id");
        // Premium fonts render only with a font token (text-api/v1/token/), given to logged-in users.
        v.put("hasPermission", !f.path("_premium").asBoolean());
        fonts.add(v);
      }
      ObjectNode b = obj();
      b.put("defaultName", fonts.isEmpty() ? "SansSerif" : fonts.get(0).path("name").asText());
      b.set("items", list(fonts));
      b.putObject("previewImage").put("url", "/files/fonts-preview.png");
      return b;
    });
    s.route("*", "/files/fonts-preview.png", c -> new Raw(preview(c), "image/png"));
    // Both spellings are called by the app.
    s.route("*", "/text-api/v1/tokens?/", c -> {
      Store.User u = c.user();
      String token = UUID.randomUUID().toString();
      c.store.tokens.put(token, u.id);
      ObjectNode b = obj();
      b.put("token", token);
      b.put("expiredAt", Instant.now().plusSeconds(3600).toString());
      return b;
    });
    s.route("*", "/text-api/v1/render/", c -> new Raw(render(c), "image/png"));
  }

  /** The seeded font of {@code name} as an AWT font (its "_awt" logical family). */
  static Font font(Call c, String name, int style, float size) {
    String family = Font.SANS_SERIF;
    for (ObjectNode f : c.store.find("fonts", f -> f.path("name").asText().equals(name))) {
      if (f.path("_premium").asBoolean() && !"1".equals(c.query.get("force_use"))
          && !c.store.tokens.containsKey(String.valueOf(c.header("X-Brivoro-Token-Key")))) {
        throw new ApiError(403, "E500001", "This font needs a font token.");
      }
      family = f.path("_awt").asText(Font.SANS_SERIF);
    }
    return new Font(family, style, 1).deriveFont(size);
  }

  /** One strip with every font's label, at the font's previewRect. */
  static byte[] preview(Call c) throws Exception {
    List<ObjectNode> fonts = c.store.find("fonts", f -> true);
    BufferedImage img = new BufferedImage(400, Math.max(1, 40 * fonts.size()), BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = img.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    g.setColor(Color.BLACK);
    for (ObjectNode f : fonts) {
      ObjectNode r = (ObjectNode) f.get("previewRect");
      g.setFont(new Font(f.path("_awt").asText(Font.SANS_SERIF), Font.PLAIN, 24));
      g.drawString(f.path("label").asText(), r.path("x").asInt() + 4, r.path("y").asInt() + 28);
    }
    g.dispose();
    return png(img);
  }

  /** The text of the query drawn as the app's text tool asks: font, size, spacing, colour. */
  static byte[] render(Call c) throws Exception {
    Map<String, String> q = c.query;
    String text = q.getOrDefault("text", "").replace("\r\n", "\n");
    boolean vertical = "true".equals(q.get("vertical"));
    int style = ("bold".equals(q.get("fontweight")) ? Font.BOLD : 0) | ("italic".equals(q.get("fontstyle")) ? Font.ITALIC : 0);
    int dpi = Math.max(72, c.intQuery("dpi", 72));
    float size = Math.max(1, c.intQuery("fontsize", 12)) * dpi / 72f;
    Font font = font(c, q.getOrDefault("font", ""), style, size);
    float letter = c.intQuery("letterspacing", 0) / 100f;
    if (letter != 0) font = font.deriveFont(Map.of(TextAttribute.TRACKING, letter));
    int margin = Math.max(0, c.intQuery("margin", 0));
    boolean aa = !"false".equals(q.get("antialias"));
    Graphics2D probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
    FontMetrics fm = probe.getFontMetrics(font);
    probe.dispose();
    String[] lines = text.split("\n", -1);
    int lineHeight = Math.round(fm.getHeight() * (1 + c.intQuery("linespacing", 0) / 100f));
    int longest = 0, cell = Math.max(fm.getHeight(), fm.charWidth('M'));
    for (String l : lines) longest = Math.max(longest, vertical ? l.codePointCount(0, l.length()) * cell : fm.stringWidth(l));
    int w = vertical ? lines.length * lineHeight : longest, h = vertical ? longest : lines.length * lineHeight;
    BufferedImage img = new BufferedImage(Math.max(1, w + 2 * margin), Math.max(1, h + 2 * margin), BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = img.createGraphics();
    g.setColor(color(q.get("bgcolor"), c.intQuery("bgalpha", 0)));
    g.fillRect(0, 0, img.getWidth(), img.getHeight());
    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
        aa ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    g.setColor(color(q.get("fgcolor"), c.intQuery("fgalpha", 100)));
    g.setFont(font);
    String align = q.getOrDefault("linealign", "left");
    for (int i = 0; i < lines.length; i++) {
      String l = lines[i];
      if (vertical) {
        // Columns run from right to left, characters from top to bottom.
        int x = margin + w - (i + 1) * lineHeight, y = margin + fm.getAscent();
        for (int k = 0; k < l.length(); k = l.offsetByCodePoints(k, 1)) {
          String ch = new String(Character.toChars(l.codePointAt(k)));
          g.drawString(ch, x + (lineHeight - fm.stringWidth(ch)) / 2, y);
          y += cell;
        }
      } else {
        int lw = fm.stringWidth(l);
        int x = margin + ("center".equals(align) ? (w - lw) / 2 : "right".equals(align) ? w - lw : 0);
        g.drawString(l, x, margin + i * lineHeight + fm.getAscent());
      }
    }
    g.dispose();
    return png(img);
  }

  static Color color(String hex, int alphaPercent) {
    int rgb = 0;
    if (hex != null && hex.replace("#", "").matches("[0-9a-fA-F]{6}")) rgb = Integer.parseInt(hex.replace("#", ""), 16);
    int a = Math.round(Math.max(0, Math.min(100, alphaPercent)) * 2.55f);
    return new Color((a << 24) | rgb, true);
  }

  static byte[] png(BufferedImage img) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    return out.toByteArray();
  }
}
