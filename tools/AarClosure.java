/*
 * AarClosure: prints the full, flat, pinned dependency list for a set of Android/Kotlin roots, the way
 * Gradle would pick it (highest version wins), with each artifact's real type (aar or jar). Paste its
 * output into pom.xml: every entry carries <exclusions>*</exclusions>, so Maven does no transitive
 * resolution of its own for these artifacts. That sidesteps three Maven problems with Google's POMs:
 * dependencies on AARs written without <type>aar</type> (Maven then looks for a .jar that does not
 * exist), exact version ranges like [2.8.7] that conflict, and nearest-wins picking older versions.
 *
 * POMs are fetched with Maven itself (dependency:resolve on a throw-away POM, one run per BFS level).
 * Usage: java tools/AarClosure.java [-o out.xml] [-x groupId:artifactId ...] [-a groupId ...] g:a:v ...
 *   -x g:a   leave this artifact (and what only it brings) out, e.g. one the project already provides
 *   -a g     align every artifact of group g to the group's highest chosen version (Gradle does this
 *            through constraints that POMs lack; a default list covers lifecycle, compose, kotlin, ...)
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.*;
import org.w3c.dom.*;

public class AarClosure {
  static final Path REPO = Path.of(System.getProperty("user.home"), ".m2", "repository");
  static final Map<String, String> chosen = new TreeMap<>();      // g:a -> version
  static final Map<String, String> packaging = new HashMap<>();   // g:a:v -> packaging
  static final Map<String, Set<String>> wantedBy = new TreeMap<>(); // g:a -> who asked (g:a:v)
  static final Set<String> excluded = new HashSet<>();
  static final Map<String, String> substitute = new TreeMap<>(); // g:a:v with no POM here -> version used
  // a family: groupIds (or groupId:artifactIdPrefix) joined by '|' that Gradle keeps at one version
  static final Set<String> aligned = new HashSet<>(List.of("androidx.lifecycle", "androidx.activity",
      "androidx.fragment", "androidx.savedstate", "androidx.arch.core",
      "androidx.compose.runtime|androidx.compose.ui|androidx.compose.foundation|androidx.compose.animation", "androidx.compose.material",
      "androidx.room", "androidx.work", "androidx.media3", "androidx.navigation", "androidx.databinding",
      "androidx.emoji2", "org.jetbrains.kotlin:kotlin-stdlib", "org.jetbrains.kotlinx:kotlinx-coroutines"));

  /** The family an artifact is aligned in, or null. */
  static String family(String ga) {
    for (String fam : aligned)
      for (String f : fam.split("\\|"))
        if (f.contains(":") ? ga.startsWith(f) : ga.startsWith(f + ":")) return fam;
    return null;
  }

  public static void main(String[] args) throws Exception {
    List<String> roots = new ArrayList<>();
    Path out = null;
    for (int i = 0; i < args.length; i++) {
      if (args[i].equals("-o")) out = Path.of(args[++i]);
      else if (args[i].equals("-x")) excluded.add(args[++i]);
      else if (args[i].equals("-a")) aligned.add(args[++i]);
      else roots.add(args[i]);
    }
    for (String r : roots) { String[] p = r.split(":"); offer(p[0] + ":" + p[1], p[2], "(root)"); }
    Set<String> done = new HashSet<>();
    for (int round = 0; round < 60; round++) {
      List<String> todo = chosen.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue())
          .filter(c -> !done.contains(c)).collect(Collectors.toList());
      if (todo.isEmpty()) { // align families, then go on if that changed anything
        Map<String, String> top = new HashMap<>();
        chosen.forEach((ga, v) -> { String f = family(ga); if (f != null) top.merge(f, v, (x, y) -> compare(x, y) >= 0 ? x : y); });
        chosen.replaceAll((ga, v) -> { String f = family(ga); return f == null || substitute.containsKey(ga + ":" + top.get(f)) ? v : top.get(f); });
        todo = chosen.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue())
            .filter(c -> !done.contains(c)).collect(Collectors.toList());
        if (todo.isEmpty()) break;
      }
      fetchPoms(todo);
      for (String gav : todo) {
        if (!Files.exists(pomPath(gav))) { // not served here: take the nearest served version above it
          String ga = gav.substring(0, gav.lastIndexOf(':')), v = gav.substring(ga.length() + 1);
          String nv = nearestServed(ga, v);
          done.add(gav);
          if (nv == null) { System.err.println("[AarClosure] no version of " + ga + " is served"); continue; }
          substitute.put(gav, nv);
          System.err.println("[AarClosure] " + gav + " is not served; using " + nv);
          if (chosen.get(ga).equals(v)) chosen.put(ga, nv); // else superseded meanwhile
          continue;
        }
        done.add(gav);
        String ga = gav.substring(0, gav.lastIndexOf(':'));
        if (!chosen.get(ga).equals(gav.substring(ga.length() + 1))) continue; // superseded meanwhile
        for (String[] d : deps(gav)) offer(d[0], d[1], gav);
      }
    }
    StringBuilder sb = new StringBuilder();
    sb.append("    <!-- generated by: java tools/AarClosure.java ").append(String.join(" ", args)).append(" -->\n");
    for (Map.Entry<String, String> e : chosen.entrySet()) {
      String[] ga = e.getKey().split(":");
      String pk = packaging.getOrDefault(e.getKey() + ":" + e.getValue(), "jar");
      String type = pk.equals("aar") ? "aar" : pk.equals("pom") ? "pom" : "jar";
      if (type.equals("pom")) continue;
      sb.append("    <dependency><groupId>").append(ga[0]).append("</groupId><artifactId>").append(ga[1])
        .append("</artifactId><version>").append(e.getValue()).append("</version>")
        .append(type.equals("jar") ? "" : "<type>" + type + "</type>")
        .append("<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n");
    }
    if (out != null) Files.writeString(out, sb.toString()); else System.out.print(sb);
    System.err.println("[AarClosure] " + chosen.size() + " artifacts");
  }

  static void offer(String ga, String v, String by) {
    if (excluded.contains(ga)) return;
    v = substitute.getOrDefault(ga + ":" + v, v);
    wantedBy.computeIfAbsent(ga, k -> new TreeSet<>()).add(by);
    String cur = chosen.get(ga);
    if (cur == null || compare(v, cur) > 0) chosen.put(ga, v);
  }

  /** One Maven run downloads the POMs of all listed coordinates. */
  static void fetchPoms(List<String> gavs) throws Exception {
    List<String> missing = gavs.stream().filter(g -> !Files.exists(pomPath(g))).collect(Collectors.toList());
    if (missing.isEmpty()) return;
    Path dir = Files.createTempDirectory("aarclosure");
    StringBuilder deps = new StringBuilder();
    for (String gav : missing) {
      String[] p = gav.split(":");
      deps.append("<dependency><groupId>").append(p[0]).append("</groupId><artifactId>").append(p[1])
          .append("</artifactId><version>").append(p[2]).append("</version><type>pom</type>")
          .append("<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>");
    }
    Files.writeString(dir.resolve("pom.xml"), "<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion>"
        + "<groupId>x</groupId><artifactId>closure</artifactId><version>1</version><packaging>pom</packaging><dependencies>"
        + deps + "</dependencies></project>");
    Process pr = new ProcessBuilder("mvn", "-q", "-B", "dependency:resolve").directory(dir.toFile())
        .redirectErrorStream(true).start();
    String log = new String(pr.getInputStream().readAllBytes());
    pr.waitFor();
    for (String gav : missing) if (!Files.exists(pomPath(gav))) System.err.println("[AarClosure] no POM for " + gav);
  }

  /** Lowest release at or above v among the versions the repository lists (else its highest release). */
  static String nearestServed(String ga, String v) throws Exception {
    String[] p = ga.split(":");
    Path meta = REPO.resolve(p[0].replace('.', '/')).resolve(p[1]).resolve("maven-metadata-central.xml");
    if (!Files.exists(meta)) { // a version range makes Maven fetch the artifact's maven-metadata.xml
      Path dir = Files.createTempDirectory("aarclosure");
      Files.writeString(dir.resolve("pom.xml"), "<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion>"
          + "<groupId>x</groupId><artifactId>meta</artifactId><version>1</version><packaging>pom</packaging><dependencies>"
          + "<dependency><groupId>" + p[0] + "</groupId><artifactId>" + p[1] + "</artifactId><version>[0,)</version><type>pom</type>"
          + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency></dependencies></project>");
      new ProcessBuilder("mvn", "-q", "-B", "dependency:resolve").directory(dir.toFile()).redirectErrorStream(true)
          .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
    }
    if (!Files.exists(meta)) return null;
    List<String> vs = new ArrayList<>();
    Matcher m = Pattern.compile("<version>([^<]+)</version>").matcher(Files.readString(meta));
    while (m.find()) if (!m.group(1).matches(".*(alpha|beta|rc|dev|SNAPSHOT).*")) vs.add(m.group(1));
    vs.sort(AarClosure::compare);
    for (String x : vs) if (compare(x, v) >= 0 && !x.equals(v)) return x;
    return vs.isEmpty() ? null : vs.get(vs.size() - 1);
  }

  static Path pomPath(String gav) {
    String[] p = gav.split(":");
    return REPO.resolve(p[0].replace('.', '/')).resolve(p[1]).resolve(p[2]).resolve(p[1] + "-" + p[2] + ".pom");
  }

  static Element child(Element e, String name) {
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && ((Element) n).getTagName().equals(name)) return (Element) n;
    return null;
  }

  static String text(Element e, String name) {
    Element c = e == null ? null : child(e, name);
    return c == null ? null : c.getTextContent().trim();
  }

  static List<Element> all(Element e, String name) {
    List<Element> l = new ArrayList<>();
    if (e == null) return l;
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && ((Element) n).getTagName().equals(name)) l.add((Element) n);
    return l;
  }

  /** Runtime dependencies (compile + runtime scope, not optional) of a POM, as {g:a, version}. */
  static List<String[]> deps(String gav) throws Exception {
    Path pom = pomPath(gav);
    if (!Files.exists(pom)) return List.of();
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pom.toFile()).getDocumentElement();
    packaging.put(gav, Optional.ofNullable(text(root, "packaging")).orElse("jar"));
    Map<String, String> props = new HashMap<>();
    String[] p = gav.split(":");
    props.put("project.version", p[2]);
    props.put("version", p[2]);
    props.put("project.groupId", p[0]);
    Element parent = child(root, "parent");
    Map<String, String> managed = new HashMap<>();
    if (parent != null) inherit(text(parent, "groupId") + ":" + text(parent, "artifactId") + ":" + text(parent, "version"), props, managed);
    Element pr = child(root, "properties");
    if (pr != null) for (Node n = pr.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element) props.put(((Element) n).getTagName(), n.getTextContent().trim());
    readManaged(root, props, managed);
    List<String[]> out = new ArrayList<>();
    for (Element d : all(child(root, "dependencies"), "dependency")) {
      String scope = Optional.ofNullable(text(d, "scope")).orElse("compile");
      if (!(scope.equals("compile") || scope.equals("runtime")) || "true".equals(text(d, "optional"))) continue;
      String g = interp(text(d, "groupId"), props), a = interp(text(d, "artifactId"), props);
      String v = text(d, "version");
      v = v == null ? managed.getOrDefault(g + ":" + a, managed.get("^" + g + ":" + a)) : interp(v, props);
      if (v == null) { System.err.println("[AarClosure] no version for " + g + ":" + a + " in " + gav); continue; }
      boolean openTop = v.trim().endsWith(")");
      v = v.replaceAll("[\\[\\]()\\s]", "");
      if (v.contains(",")) { // a range: take its upper bound if given and included, else its lower
        String[] r = v.split(",", -1);
        v = r[1].isEmpty() || openTop && !r[0].isEmpty() ? r[0] : r[1];
      }
      out.add(new String[] {g + ":" + a, v});
    }
    return out;
  }

  static void inherit(String parentGav, Map<String, String> props, Map<String, String> managed) throws Exception {
    fetchPoms(List.of(parentGav));
    Path pom = pomPath(parentGav);
    if (!Files.exists(pom)) return;
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pom.toFile()).getDocumentElement();
    Element parent = child(root, "parent");
    if (parent != null) inherit(text(parent, "groupId") + ":" + text(parent, "artifactId") + ":" + text(parent, "version"), props, managed);
    Element pr = child(root, "properties");
    if (pr != null) for (Node n = pr.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element) props.put(((Element) n).getTagName(), n.getTextContent().trim());
    readManaged(root, props, managed);
  }

  static void readManaged(Element root, Map<String, String> props, Map<String, String> managed) throws Exception {
    Element dm = child(root, "dependencyManagement");
    Map<String, String> own = new HashMap<>();
    for (Element d : all(dm == null ? null : child(dm, "dependencies"), "dependency")) {
      String g = interp(text(d, "groupId"), props), a = interp(text(d, "artifactId"), props), v = interp(text(d, "version"), props);
      if ("import".equals(text(d, "scope"))) {
        Map<String, String> bom = new HashMap<>();
        inherit(g + ":" + a + ":" + v, new HashMap<>(props), bom);
        // imported entries (kept as "^g:a") rank below every POM's own, inherited ones too; the first BOM wins
        bom.forEach((k, x) -> own.putIfAbsent("^" + k.replace("^", ""), bom.getOrDefault(k.replace("^", ""), x)));
      }
      else if (v != null) own.put(g + ":" + a, v);
    }
    managed.putAll(own);
  }

  static String interp(String s, Map<String, String> props) {
    if (s == null) return null;
    Matcher m = Pattern.compile("\\$\\{([^}]+)}").matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(props.getOrDefault(m.group(1), m.group())));
    m.appendTail(sb);
    return sb.toString();
  }

  /** Maven-like version order: numbers numerically, and a qualifier (alpha, beta, rc) before the release. */
  static int compare(String a, String b) {
    String[] x = a.split("[.-]"), y = b.split("[.-]");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      String p = i < x.length ? x[i] : "", q = i < y.length ? y[i] : "";
      boolean pn = p.matches("\\d+"), qn = q.matches("\\d+");
      int c;
      if (pn && qn) c = Long.compare(Long.parseLong(p), Long.parseLong(q));
      else if (p.isEmpty()) c = qn ? -1 : 1;      // 1.0 < 1.0.1 but 1.0 > 1.0-rc01
      else if (q.isEmpty()) c = pn ? 1 : -1;
      else if (pn) c = 1;
      else if (qn) c = -1;
      else c = p.compareTo(q);
      if (c != 0) return c;
    }
    return 0;
  }
}
