/*
 * Files of the API stand-in (part of the stand-in for the maker's server): the upload target that
 * takes S3-style form posts (/uploads/<uuid>), the stored bytes (/files/<uuid>), and generated
 * PNG pictures for the seeded content (/files/img/<name>.png?w=&h=).
 */
package com.brivoro.apistub;

import com.brivoro.apistub.ApiServer.Raw;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import javax.imageio.ImageIO;

final class FileRoutes {
  private FileRoutes() {}

  static void register(ApiServer s) {
    s.route("POST", "/uploads/([\\w-]+)", c -> {
      Map<String, byte[]> parts = c.parts();
      byte[] bytes = parts.containsKey("file") ? parts.get("file") : parts.isEmpty() ? c.raw : null;
      if (bytes == null) throw new ApiServer.ApiError(400, "E300002", "No file part in the form.");
      c.store.files.put(c.group(1), bytes);
      String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PostResponse><Key>" + c.group(1) + "</Key></PostResponse>";
      return new Raw(xml.getBytes(StandardCharsets.UTF_8), "application/xml");
    });
    s.route("*", "/files/img/([\\w.-]+)\\.png", c ->
        new Raw(png(c.group(1), c.intQuery("w", 256), c.intQuery("h", 256)), "image/png"));
    s.route("*", "/files/([\\w-]+)", c -> {
      byte[] bytes = c.store.files.get(c.group(1));
      if (bytes == null) throw Routes.notFound("The file");
      return new Raw(bytes, type(bytes));
    });
  }

  static String type(byte[] b) {
    if (b.length > 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
    if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
    return "application/octet-stream";
  }

  /** A plain picture for {@code name}: a colour of its own with a lighter disc and its name. */
  static byte[] png(String name, int w, int h) throws IOException {
    w = Math.max(1, Math.min(w, 2048));
    h = Math.max(1, Math.min(h, 2048));
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = img.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    Color base = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
    g.setColor(base);
    g.fillRect(0, 0, w, h);
    g.setColor(base.brighter());
    int d = Math.min(w, h) * 2 / 3;
    g.fillOval((w - d) / 2, (h - d) / 2, d, d);
    g.setColor(Color.DARK_GRAY);
    g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(8, Math.min(w, h) / 10)));
    g.drawString(name, 4, h - 6);
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    return out.toByteArray();
  }
}
