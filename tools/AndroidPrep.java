/*
 * AndroidPrep: turns the AARs that Maven copied into one folder into what a plain Maven + Robolectric
 * build needs, without Gradle or the Android SDK:
 *   1. each AAR's classes.jar (and libs/*.jar) is exploded into the class output folder, so javac,
 *      kotlinc and surefire see the library classes;
 *   2. each AAR's res/ is copied and rewritten so that aapt v1 (Debian's aapt, Android 10) can link it
 *      against the API 29 framework-res.apk (aapt2-only syntax and post-29 attributes are removed);
 *   3. aapt v1 links app res + library res into a resource APK and an R.txt symbol table;
 *   4. R.java is written for the app package and for every library package, with the symbols of that
 *      library's own R.txt and the ids of the linked table (styleable arrays are completed with the
 *      runtime ids of framework attributes that API 29 lacks, so library code finds every field);
 *   5. com/android/tools/test_config.properties is written for Robolectric.
 *
 * Run with the JDK's source launcher:  java tools/AndroidPrep.java key=value ...
 * keys: aars out classes gen manifest res testConfig androidJar [testAars testClasses] [assets] [aapt]
 *       [framework] [maxApi] [self] [verbose]
 *   aars/testAars: folders of .aar files (runtime scope / test scope); the classes of AARs found only
 *   in testAars go to testClasses.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The static fields are shared state for the whole run: main fills opt from the arguments, step 2
 * fills fwRes, and the sanitizing methods read fwRes, macros and maxApi and raise the counters. So
 * nothing that sanitizes may run before the framework dump and collectMacros.
 */
public class AndroidPrep {
  /**
   * Keeps the key=value arguments in their given order. Its toString is appended to the stamp, so
   * changing, adding or reordering any option forces a full rebuild.
   */
  static final Map<String, String> opt = new LinkedHashMap<>();
  /**
   * Entries look like "attr/lStar" or "style/Theme". badRef and unknownAndroidAttr test names
   * against this set, so a resource counts as present only if the -I framework APK lists it.
   */
  static final Set<String> fwRes = new HashSet<>(); // "attr/lStar" ... resources of the -I framework
  /**
   * Resource directories with a -vNN qualifier above this level are deleted, and their macros are
   * not collected; it defaults to 29.
   */
  static int maxApi;
  /**
   * These counters only feed the summary line that main prints at the end.
   */
  static int changedFiles, droppedDirs, droppedAttrs, droppedValues, inlined;
  /**
   * Macro name to macro text, gathered from every library before any library is sanitized, so one
   * library can expand a macro defined in another. If two libraries define the same name, the one
   * read later wins.
   */
  static final Map<String, String> macros = new HashMap<>();
  static boolean verbose;

  /**
   * Any component but name can be null: pkg when there is no manifest or no package=, res when the
   * AAR has no regular res file or is a skipped support library, rtxt when there is no R.txt,
   * manifest when the AAR has none.
   */
  record Lib(String name, String pkg, Path res, Path rtxt, Path manifest) {}

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      int i = a.indexOf('=');
      // An argument with no '=' (or one that starts with '=') is ignored, and a repeated key keeps
      // its last value.
      if (i > 0) opt.put(a.substring(0, i), a.substring(i + 1));
    }
    // Runs before the rest of main, which still continues afterwards. It needs the pom and
    // javaRoots keys besides kotlinJavaRoots.
    if (opt.containsKey("kotlinJavaRoots")) writeKotlinJavaRoots();
    long t0 = System.currentTimeMillis();
    Path aars = p("aars"), out = p("out"), classes = p("classes"), gen = p("gen");
    Path manifest = p("manifest"), appRes = p("res"), testConfig = p("testConfig");
    Path appAssets = opt.containsKey("assets") ? p("assets") : null;
    String aapt = opt.getOrDefault("aapt", "aapt");
    Path fwApk = Path.of(opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"));
    maxApi = Integer.parseInt(opt.getOrDefault("maxApi", "29"));
    verbose = Boolean.parseBoolean(opt.getOrDefault("verbose", "false"));

    String manifestText = Files.readString(manifest);
    // The package comes from the first package="..." in the raw manifest text; the manifest is not
    // parsed as XML here.
    Matcher pm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(manifestText);
    if (!pm.find()) throw new IllegalStateException("no package= in " + manifest);
    String appPkg = pm.group(1);

    List<Path> aarFiles;
    try (Stream<Path> s = Files.list(aars)) {
      // Sorting by file name makes the order deterministic. That order decides which AAR's class
      // or asset file is kept when two write the same path (the later one), and the order of the
      // -S res directories handed to aapt.
      aarFiles = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }

    List<Path> testOnly = new ArrayList<>();
    if (opt.containsKey("testAars") && Files.isDirectory(p("testAars"))) {
      // An AAR counts as test-only when its file name does not appear among the runtime AARs. A
      // file with the same name in both folders is treated as a runtime AAR only.
      Set<String> main = aarFiles.stream().map(f -> f.getFileName().toString()).collect(Collectors.toSet());
      try (Stream<Path> s = Files.list(p("testAars"))) {
        s.filter(f -> f.toString().endsWith(".aar") && !main.contains(f.getFileName().toString())).sorted().forEach(testOnly::add);
      }
    }
    List<Path> allAars = new ArrayList<>(aarFiles);
    allAars.addAll(testOnly);

    // Up-to-date check: same AARs, same app inputs, same tool => nothing to do.
    List<Path> inputs = new ArrayList<>(Arrays.asList(manifest, appRes, appAssets));
    // The launcher may pass the tool's own source as self, so that editing it invalidates the
    // stamp as well.
    if (opt.containsKey("self")) inputs.add(p("self"));
    String stamp = stamp(allAars, inputs) + " " + opt;
    Path stampFile = out.resolve("prep.stamp");
    Path marker = classes.resolve("META-INF/aar-classes.list");
    // Skipping needs more than a matching stamp: the class marker, the resource APK and the gen
    // folder must also exist. Otherwise a half-deleted output would count as up to date.
    if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(marker)
        && Files.exists(out.resolve("resources.ap_")) && Files.isDirectory(gen)) {
      System.out.println("[AndroidPrep] up to date (" + aarFiles.size() + " AARs)");
      return;
    }
    // out and gen are wiped before regenerating. Their contents come only from this tool, and
    // stale R.java files or leftover sanitized resources would otherwise survive.
    deleteTree(out);
    deleteTree(gen);
    Files.createDirectories(out);
    Files.createDirectories(classes);

    // 1. explode AARs
    Path libresRoot = out.resolve("libres");
    Path assetsOut = out.resolve("assets");
    Files.createDirectories(assetsOut);
    // App assets are copied first. unpack copies with REPLACE_EXISTING, so an AAR asset at the
    // same relative path overwrites the app's copy.
    if (appAssets != null && Files.isDirectory(appAssets)) copyTree(appAssets, assetsOut);
    List<Lib> libs = new ArrayList<>();
    StringBuilder list = new StringBuilder();
    for (Path aar : aarFiles) {
      Lib lib = unpack(aar, libresRoot, classes, assetsOut);
      libs.add(lib);
      list.append(lib.name()).append(' ').append(lib.pkg()).append('\n');
    }
    for (Path aar : testOnly) {
      Path tc = p("testClasses");
      Files.createDirectories(tc);
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries()))
          if (e.getName().equals("classes.jar") || (e.getName().startsWith("libs/") && e.getName().endsWith(".jar")))
            try (InputStream in = z.getInputStream(e)) { explode(in, tc); }
        if (z.stream().anyMatch(e -> e.getName().startsWith("res/") && !e.isDirectory()))
          System.out.println("[AndroidPrep] note: test-only " + aar.getFileName() + " has res/, not linked");
      }
      list.append(aar.getFileName()).append(" (test)\n");
    }
    Files.createDirectories(marker.getParent());
    // The marker lists one "name package" line per runtime AAR and one "file (test)" line per
    // test-only AAR. Its existence is part of the up-to-date check.
    Files.writeString(marker, list.toString());
    long t1 = System.currentTimeMillis();

    // 2. framework resources known to aapt's -I, then sanitize library res
    Map<String, Integer> fwAttrIds = new HashMap<>();
    // Lines of the form "spec resource 0x<8 hex> android:<type>/<name>:" give every framework
    // resource the -I APK defines, and for attrs also their ids. These later fill styleable arrays
    // in completeStyleables.
    Process dump = new ProcessBuilder(aapt, "dump", "resources", fwApk.toString()).redirectErrorStream(true).start();
    Pattern spec = Pattern.compile("spec resource 0x([0-9a-fA-F]{8}) android:([a-z-]+)/([^:\\s]+):");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(dump.getInputStream(), StandardCharsets.UTF_8))) {
      for (String line; (line = r.readLine()) != null; ) {
        Matcher m = spec.matcher(line);
        if (m.find()) {
          fwRes.add(m.group(2) + "/" + m.group(3));
          // The hex id is parsed as a long and then cast, so all 32 bits are kept even when
          // Integer.parseInt would overflow.
          if (m.group(2).equals("attr")) fwAttrIds.put(m.group(3), (int) Long.parseLong(m.group(1), 16));
        }
      }
    }
    // The output was read to its end before waitFor, so aapt cannot block on a full pipe. An empty
    // set means the dump produced nothing usable and is treated as failure.
    if (dump.waitFor() != 0 || fwRes.isEmpty()) throw new IllegalStateException("aapt dump resources failed on " + fwApk);
    Map<String, List<String>> droppedStyleableAttrs = new TreeMap<>();
    List<Path> libResDirs = new ArrayList<>();
    // Macros of every library are collected first, and only then does sanitizing start. Sanitizing
    // expands @macro/ references, which may point to a macro in another library.
    for (Lib lib : libs) if (lib.res() != null) { collectMacros(lib.res()); libResDirs.add(lib.res()); }
    // declareIds runs after sanitize, so it also sees files written by extractInline and <id> tags
    // already rewritten to <item type="id">.
    for (Path res : libResDirs) { sanitize(res, droppedStyleableAttrs); declareIds(res); }
    long t2 = System.currentTimeMillis();

    // 3. manifest: the app's, plus the components and permissions that library manifests declare
    //    (e.g. androidx.startup's InitializationProvider, which starts ProcessLifecycleOwner)
    Path mergedManifest = out.resolve("AndroidManifest.xml");
    // Manifest merging is on unless mergeManifests=false. When it is off, the app manifest is used
    // unchanged.
    if (Boolean.parseBoolean(opt.getOrDefault("mergeManifests", "true"))) {
      Files.writeString(mergedManifest, mergeManifests(manifest, libs, appPkg));
    } else {
      Files.writeString(mergedManifest, manifestText);
    }

    // 4. aapt v1 link
    Path ap = out.resolve("resources.ap_");
    // With -m, aapt writes its R.java under aapt-gen by package. Step 5 does not use that output;
    // it reads R.txt and writes its own R classes into gen.
    Path aaptGen = out.resolve("aapt-gen");
    Files.createDirectories(aaptGen);
    // aapt v1 gives the first -S directory priority. The app's res comes first and wins over any
    // library, and earlier-sorted libraries win over later ones. --auto-add-overlay lets later
    // directories add resources that earlier ones lack.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", mergedManifest.toString(), "-S", appRes.toString()));
    for (Path d : libResDirs) { cmd.add("-S"); cmd.add(d.toString()); }
    try (Stream<Path> s = Files.list(assetsOut)) {
      // -A is passed only when assetsOut has at least one entry, whether from the app or from
      // AARs.
      if (s.findAny().isPresent()) { cmd.add("-A"); cmd.add(assetsOut.toString()); }
    }
    // --output-text-symbols writes R.txt into out, which step 5 reads as the linked symbol table.
    // -F writes the resource APK that Robolectric loads.
    cmd.addAll(List.of("-I", fwApk.toString(), "-J", aaptGen.toString(), "--output-text-symbols",
        out.toString(), "-F", ap.toString()));
    Files.writeString(out.resolve("aapt.cmd"), String.join(" ", cmd) + "\n");
    Process link = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String linkLog = new String(link.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    Files.writeString(out.resolve("aapt.log"), linkLog);
    if (link.waitFor() != 0) {
      // Matching "rror" catches both "Error" and "error" lines. At most 40 are printed; the full
      // log is kept in aapt.log.
      System.err.println(linkLog.lines().filter(l -> l.contains("rror")).limit(40).collect(Collectors.joining("\n")));
      throw new IllegalStateException("aapt package failed, see " + out.resolve("aapt.log"));
    }
    long t3 = System.currentTimeMillis();

    // 5. R classes
    Symbols app = Symbols.read(out.resolve("R.txt"));
    // The map is empty when androidJar is unset or missing. completeStyleables then falls back to
    // the ids from the framework dump.
    Map<String, Integer> runtimeAttrIds = runtimeAttrIds(opt.get("androidJar"));
    Map<String, Symbols> byPkg = new TreeMap<>();
    for (Lib lib : libs) {
      // A library with no package, no R.txt, or the app's own package gets no separate R class;
      // the app's R covers the last case.
      if (lib.pkg() == null || lib.rtxt() == null || lib.pkg().equals(appPkg)) continue;
      Symbols s = Symbols.read(lib.rtxt());
      // Several AARs can share one package, so their R.txt symbols are merged into one table per
      // package.
      byPkg.computeIfAbsent(lib.pkg(), k -> new Symbols()).merge(s);
    }
    int completed = 0;
    // completeStyleables changes the app table in place. It must finish before any R.java is
    // written, so that library and app R classes see the same completed arrays.
    for (Symbols s : byPkg.values()) completed += app.completeStyleables(s, runtimeAttrIds, fwAttrIds);
    int fresh = 0;
    // Library R classes are written before the app's. freshId records every id it invents in the
    // app table, so those ids also appear, with the same value, in the app's R.
    for (Map.Entry<String, Symbols> e : byPkg.entrySet()) fresh += app.write(gen, e.getKey(), e.getValue());
    // With only == null, the app's R gets every symbol of the linked table, including completed
    // styleables and fresh ids.
    app.write(gen, appPkg, null);
    long t4 = System.currentTimeMillis();

    // 6. Robolectric's build-system config
    Properties tc = new Properties();
    // These are the keys of Robolectric's test_config.properties. android_merged_resources points
    // at the app's own res folder, while the linked library resources reach Robolectric through
    // android_resource_apk.
    tc.setProperty("android_merged_manifest", mergedManifest.toAbsolutePath().toString());
    tc.setProperty("android_merged_resources", appRes.toAbsolutePath().toString());
    tc.setProperty("android_merged_assets", assetsOut.toAbsolutePath().toString());
    tc.setProperty("android_resource_apk", ap.toAbsolutePath().toString());
    tc.setProperty("android_custom_package", appPkg);
    Files.createDirectories(testConfig.getParent());
    try (Writer w = Files.newBufferedWriter(testConfig)) { tc.store(w, "written by tools/AndroidPrep.java"); }

    // The stamp is written only after every step has succeeded, so a run that fails part-way
    // leaves no stamp and the next run starts over.
    Files.writeString(stampFile, stamp);
    System.out.printf("[AndroidPrep] %d AARs, %d res dirs, %d R packages; sanitized %d files (%d post-%d dirs dropped, "
        + "%d attributes, %d values removed, %d inline aapt:attr, %d macros); %d styleables completed, %d fresh ids; "
        + "unpack %.1fs sanitize %.1fs aapt %.1fs R %.1fs%n",
        libs.size(), libResDirs.size(), byPkg.size() + 1, changedFiles, droppedDirs, maxApi, droppedAttrs, droppedValues,
        inlined, macros.size(), completed, fresh, (t1 - t0) / 1e3, (t2 - t1) / 1e3, (t3 - t2) / 1e3, (t4 - t3) / 1e3);
  }

  /**
   * A required key with no value stops the run with an error that names the key.
   */
  static Path p(String k) {
    String v = opt.get(k);
    if (v == null) throw new IllegalArgumentException("missing " + k + "=...");
    return Path.of(v);
  }

  /**
   * AARs are identified by name and size; app inputs by path, size and modification time of every
   * regular file. The result is the hex hashCode of that text plus its length, for example
   * "1f3a9c20-4512". Missing or null inputs are skipped.
   */
  static String stamp(List<Path> aars, List<Path> inputs) throws IOException {
    StringBuilder sb = new StringBuilder();
    for (Path a : aars) sb.append(a.getFileName()).append(':').append(Files.size(a)).append(';');
    for (Path in : inputs) {
      if (in == null || !Files.exists(in)) continue;
      try (Stream<Path> s = Files.walk(in)) {
        for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
          sb.append(f).append(':').append(Files.size(f)).append(':').append(Files.getLastModifiedTime(f).toMillis()).append(';');
      }
    }
    return Integer.toHexString(sb.toString().hashCode()) + "-" + sb.length();
  }

  // ---------------------------------------------------------------- AAR unpacking

  static Lib unpack(Path aar, Path libresRoot, Path classes, Path assetsOut) throws IOException {
    // The AAR file name without .aar names its folder under libres and its line in the class
    // marker.
    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
    Path dir = libresRoot.resolve(name);
    String pkg = null;
    Path rtxt = null;
    try (ZipFile z = new ZipFile(aar.toFile())) {
      ZipEntry me = z.getEntry("AndroidManifest.xml");
      // The manifest is read through getEntry before the entry loop, so pkg is known before any
      // res/ entry comes up, whatever the zip entry order.
      if (me != null) {
        String text = new String(z.getInputStream(me).readAllBytes(), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(text);
        if (m.find()) pkg = m.group(1);
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("AndroidManifest.xml"), text);
      }
      for (ZipEntry e : Collections.list(z.entries())) {
        if (e.isDirectory()) continue;
        String n = e.getName();
        // All classes of every runtime AAR go into one folder. When two jars hold the same class
        // file, the one exploded last wins.
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (InputStream in = z.getInputStream(e)) { explode(in, classes); }
        } else if (n.startsWith("res/")) {
          // the pre-androidx support libraries (pulled by older libraries) define the same resources
          // as their androidx twins in other formats: link the androidx ones only
          if (pkg == null || !(pkg.startsWith("android.support.") || pkg.startsWith("android.arch."))) copy(z.getInputStream(e), dir.resolve(n));
        } else if (n.equals("R.txt")) {
          rtxt = dir.resolve("R.txt");
          copy(z.getInputStream(e), rtxt);
        } else if (n.startsWith("assets/")) {
          copy(z.getInputStream(e), assetsOut.resolve(n.substring("assets/".length())));
        }
      }
    }
    Path res = dir.resolve("res");
    boolean hasRes = false;
    // A res folder with only empty directories counts as no res, so the library gets no -S
    // argument and no sanitizing.
    if (Files.isDirectory(res)) try (Stream<Path> s = Files.walk(res)) { hasRes = s.anyMatch(Files::isRegularFile); }
    Path man = dir.resolve("AndroidManifest.xml");
    return new Lib(name, pkg, hasRes ? res : null, rtxt, Files.exists(man) ? man : null);
  }

  /**
   * Copies a jar's entries under dest. It skips directories, module-info.class, any name
   * containing "..", and META-INF entries other than services and .kotlin_module files. Service
   * files from several jars are merged line by line, keeping the first order and dropping
   * duplicates. Any other existing file is overwritten.
   */
  static void explode(InputStream jar, Path dest) throws IOException {
    ZipInputStream zin = new ZipInputStream(jar);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory() || n.equals("module-info.class") || n.contains("..")) continue;
      boolean service = n.startsWith("META-INF/services/");
      if (n.startsWith("META-INF/") && !service && !n.endsWith(".kotlin_module")) continue;
      Path t = dest.resolve(n);
      Files.createDirectories(t.getParent());
      byte[] b = zin.readAllBytes();
      if (service && Files.exists(t)) {
        Set<String> have = new LinkedHashSet<>(Files.readAllLines(t));
        have.addAll(new String(b, StandardCharsets.UTF_8).lines().collect(Collectors.toList()));
        Files.write(t, have);
      } else {
        Files.write(t, b);
      }
    }
  }

  /**
   * The input stream is closed here by try(in), so callers pass a freshly opened stream and do not
   * close it themselves.
   */
  static void copy(InputStream in, Path to) throws IOException {
    Files.createDirectories(to.getParent());
    try (in) { Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING); }
  }

  /**
   * Paths are rebuilt from the relative path's string, so the tree keeps its layout under the
   * target folder.
   */
  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList()))
        copy(Files.newInputStream(f), to.resolve(from.relativize(f).toString()));
    }
  }

  /**
   * Reverse path order visits children before their parent, so each directory is already empty
   * when it is deleted.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }

  // ---------------------------------------------------------------- manifest merging (the small part AGP's merger does)

  static String key(Element e) {
    // For example, "activity|.MainActivity". getAttribute returns "" when android:name is absent,
    // so unnamed elements of the same tag share one key.
    return e.getTagName() + "|" + e.getAttribute("android:name");
  }

  /**
   * Attributes are visited from the end because each removal shifts the indices of the
   * NamedNodeMap.
   */
  static void stripTools(Element e) {
    NamedNodeMap as = e.getAttributes();
    for (int i = as.getLength() - 1; i >= 0; i--)
      if (as.item(i).getNodeName().startsWith("tools:")) e.removeAttribute(as.item(i).getNodeName());
    for (Element c : children(e)) stripTools(c);
  }

  /**
   * Replaces ${applicationId} in every attribute value, recursively. Changing a value does not
   * change the map's size, so a forward loop is enough.
   */
  static void placeholders(Element e, String appPkg) {
    NamedNodeMap as = e.getAttributes();
    for (int i = 0; i < as.getLength(); i++) {
      Node a = as.item(i);
      if (a.getNodeValue().contains("${applicationId}")) a.setNodeValue(a.getNodeValue().replace("${applicationId}", appPkg));
    }
    for (Element c : children(e)) placeholders(c, appPkg);
  }

  /**
   * Library permission elements go in front of the app's <application>. Library <application>
   * children whose key is new are appended. A child whose key already exists only gets the
   * sub-elements it lacks, such as a meta-data entry under a shared provider. Attributes of
   * library <application> elements are not merged.
   */
  static String mergeManifests(Path appManifest, List<Lib> libs, String appPkg) throws Exception {
    Document doc = parse(appManifest);
    Element root = doc.getDocumentElement();
    Element app = children(root).stream().filter(x -> x.getTagName().equals("application")).findFirst().orElse(null);
    if (app == null) { app = doc.createElement("application"); root.appendChild(app); }
    Map<String, Element> have = new HashMap<>();
    for (Element c : children(app)) have.put(key(c), c);
    Set<String> perms = new HashSet<>();
    for (Element c : children(root))
      if (c.getTagName().startsWith("uses-permission") || c.getTagName().equals("permission")) perms.add(key(c));
    int added = 0;
    for (Lib lib : libs) {
      if (lib.manifest() == null) continue;
      Element lroot = parse(lib.manifest()).getDocumentElement();
      for (Element c : children(lroot)) {
        String t = c.getTagName();
        // The key is compared after placeholder substitution, so a permission several libraries
        // declare with ${applicationId} is added only once.
        if ((t.startsWith("uses-permission") || t.equals("permission")) && perms.add(key(c).replace("${applicationId}", appPkg))) {
          Element n = (Element) doc.importNode(c, true);
          stripTools(n);
          placeholders(n, appPkg);
          root.insertBefore(n, app);
        }
      }
      for (Element la : children(lroot)) {
        if (!la.getTagName().equals("application")) continue;
        for (Element c : children(la)) {
          // A library element marked tools:node="remove" is simply not copied; elements already
          // present are left alone.
          if ("remove".equals(c.getAttribute("tools:node"))) continue;
          Element n = (Element) doc.importNode(c, true);
          stripTools(n);
          placeholders(n, appPkg);
          Element old = have.get(key(n));
          // The first manifest to declare a key provides the element; later ones can only add
          // sub-elements to it.
          if (old == null) { app.appendChild(n); have.put(key(n), n); added++; continue; }
          Set<String> sub = new HashSet<>();
          for (Element oc : children(old)) sub.add(key(oc));
          // nc is cloned because it belongs to n, which is not itself inserted into the document
          // here.
          for (Element nc : children(n)) if (sub.add(key(nc))) old.appendChild(nc.cloneNode(true));
        }
      }
    }
    StringWriter w = new StringWriter();
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(w));
    if (verbose) System.out.println("[AndroidPrep] merged " + added + " library manifest components");
    return w.toString();
  }

  // ---------------------------------------------------------------- resource sanitizing (aapt2 -> aapt v1, API 29)

  static final Pattern API = Pattern.compile("^v(\\d+)$");

  /**
   * Returns the first -vNN qualifier after the type name, or 0 if there is none. For example,
   * "values-night-v31" gives 31, "drawable-v24" gives 24 and "layout" gives 0.
   */
  static int apiOf(String dirName) {
    String[] parts = dirName.split("-");
    for (int i = 1; i < parts.length; i++) {
      Matcher m = API.matcher(parts[i]);
      if (m.matches()) return Integer.parseInt(m.group(1));
    }
    return 0;
  }

  /**
   * Only top-level <macro> elements are taken. They are removed from the file at once, because
   * aapt v1 does not know the tag, and the file is rewritten only if something was removed.
   */
  static void collectMacros(Path res) throws Exception {
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
      for (Path d : ds) {
        String dn = d.getFileName().toString();
        if (!(dn.equals("values") || dn.startsWith("values-")) || apiOf(dn) > maxApi) continue;
        for (Path f : xmlFiles(d)) {
          Document doc = parse(f);
          boolean changed = false;
          // children returns a snapshot list, so removing elements inside the loop does not
          // disturb the iteration.
          for (Element c : children(doc.getDocumentElement())) {
            if (c.getTagName().equals("macro")) {
              macros.put(c.getAttribute("name"), c.getTextContent().trim());
              c.getParentNode().removeChild(c);
              changed = true;
            }
          }
          if (changed) write(doc, f);
        }
      }
    }
  }

  static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
  /**
   * Matches both <item ... type="id" ...> and aapt2's <id ...> form; the name is then taken from
   * the matched tag text.
   */
  static final Pattern ID_DECL = Pattern.compile("<item[^>]*type=\"id\"[^>]*>|<id\\s[^>]*>");
  static final Pattern NAME = Pattern.compile("name=\"([^\"]+)\"");

  /**
   * aapt2 accepts @id/x before the @+id/x that creates it (or in another file); aapt v1 does not.
   * Declare every id a library's XML mentions in one extra values file of that library.
   */
  static void declareIds(Path res) throws IOException {
    // used is a TreeSet so the generated file lists the ids in sorted order, and its content does
    // not depend on file walk order.
    Set<String> used = new TreeSet<>(), declared = new HashSet<>();
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
        String text = Files.readString(f);
        Matcher m = ID_REF.matcher(text);
        while (m.find()) used.add(m.group(1));
        Matcher d = ID_DECL.matcher(text);
        while (d.find()) { Matcher n = NAME.matcher(d.group()); if (n.find()) declared.add(n.group(1)); }
      }
    }
    // For example, a layout that uses @id/title while no values file declares an id "title" gets
    // an <item type="id" name="title"/> in values/aapt1_ids.xml. Ids that are only created with
    // @+id are also written there.
    used.removeAll(declared);
    if (used.isEmpty()) return;
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : used) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.createDirectories(res.resolve("values"));
    Files.writeString(res.resolve("values/aapt1_ids.xml"), sb.append("</resources>\n").toString());
  }

  /**
   * Directories are handled in sorted order, and only files that actually changed are rewritten.
   * Non-XML files are left untouched.
   */
  static void sanitize(Path res, Map<String, List<String>> dropped) throws Exception {
    List<Path> dirs;
    try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
    for (Path d : dirs) {
      String dn = d.getFileName().toString();
      // With maxApi 29, "values-v31" is deleted as a whole while "values-v28" is kept and
      // sanitized.
      if (apiOf(dn) > maxApi) { deleteTree(d); droppedDirs++; continue; }
      boolean values = dn.equals("values") || dn.startsWith("values-");
      for (Path f : xmlFiles(d)) {
        Document doc = parse(f);
        boolean changed = values ? sanitizeValues(doc, dropped, f) : sanitizeXml(doc, f);
        if (changed) { write(doc, f); changedFiles++; }
      }
    }
  }

  /**
   * The listing is not recursive: resource folders are one level deep.
   */
  static List<Path> xmlFiles(Path d) throws IOException {
    try (Stream<Path> s = Files.list(d)) {
      return s.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
    }
  }

  /** A reference to a framework resource that the -I framework does not have (e.g. ?android:attr/lStar). */
  static boolean badRef(String v) {
    // For example, "?android:attr/lStar" checks attr/lStar, "@android:color/x" checks color/x, and
    // "?android:lStar" checks attr/lStar. Values that do not point into the android namespace give
    // false.
    if (v == null) return false;
    v = v.trim();
    Matcher m = Pattern.compile("^([@?])[+*]?android:(?:([a-z-]+)/)?([A-Za-z0-9_.]+)$").matcher(v);
    if (!m.matches()) return false;
    String type = m.group(2) == null ? "attr" : m.group(2);
    // A ? reference always resolves to an attribute, whatever type its text names.
    if (m.group(1).equals("?")) type = "attr";
    return !fwRes.contains(type + "/" + m.group(3));
  }

  /**
   * For example, "android:lStar" is unknown when the framework dump lists no attr/lStar. Names
   * without the android: prefix are never unknown here.
   */
  static boolean unknownAndroidAttr(String name) {
    return name.startsWith("android:") && !fwRes.contains("attr/" + name.substring("android:".length()));
  }

  static String expandMacros(String v) {
    // Up to 10 rounds are run, so a macro whose text refers to another macro is expanded as well.
    // A name not found in macros stays as it was, which also bounds cycles.
    for (int i = 0; i < 10 && v != null && v.contains("@macro/"); i++) {
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(v);
      StringBuilder sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
      m.appendTail(sb);
      v = sb.toString();
    }
    return v;
  }

  /**
   * children(root) is a snapshot, so replaceChild and removeChild can be used on root while
   * looping.
   */
  static boolean sanitizeValues(Document doc, Map<String, List<String>> dropped, Path f) {
    boolean changed = false;
    Element root = doc.getDocumentElement();
    for (Element c : children(root)) {
      String tag = c.getTagName();
      switch (tag) {
        // Every attribute, including name, is copied onto the new <item>, which then takes the old
        // element's place.
        case "id": { // aapt2 shorthand; aapt v1 wants <item type="id" name="..."/>
          Element item = doc.createElement("item");
          item.setAttribute("type", "id");
          NamedNodeMap as = c.getAttributes();
          for (int i = 0; i < as.getLength(); i++) item.setAttribute(as.item(i).getNodeName(), as.item(i).getNodeValue());
          root.replaceChild(item, c);
          changed = true;
          break;
        }
        // These aapt2-only tags mean nothing to aapt v1 and are removed whole.
        case "overlayable": case "staging-public-group": case "staging-public-group-final": case "public-group":
        case "macro":
          root.removeChild(c);
          changed = true;
          break;
        case "declare-styleable": {
          Set<String> seen = new HashSet<>();
          for (Element a : children(c)) {
            String n = a.getAttribute("name");
            if (!a.getTagName().equals("attr") || n.isEmpty()) continue;
            // A repeated attr inside one styleable is removed first, before the other checks look
            // at it.
            if (!seen.add(n)) {
              c.removeChild(a); changed = true; droppedAttrs++;
              if (verbose) System.out.println("[AndroidPrep] removed duplicate " + n + " of styleable " + c.getAttribute("name") + " in " + f);
              continue;
            }
            // The child elements removed here are enum or flag values; afterwards only the bare
            // reference to the framework attribute is left.
            if (n.startsWith("android:") && (a.hasAttribute("format") || !children(a).isEmpty())) {
              // aapt v1 reads a format on a framework attr as a second definition of it
              a.removeAttribute("format");
              for (Element x : children(a)) a.removeChild(x);
              changed = true;
            }
            // Removed attrs are recorded per styleable in dropped. A library's own R.txt may still
            // list them, and completeStyleables restores them in the R arrays.
            if (unknownAndroidAttr(n)) {
              c.removeChild(a);
              changed = true;
              droppedAttrs++;
              dropped.computeIfAbsent(c.getAttribute("name"), k -> new ArrayList<>()).add(n);
              if (verbose) System.out.println("[AndroidPrep] removed " + n + " of styleable " + c.getAttribute("name") + " in " + f);
            }
          }
          break;
        }
        case "style": {
          String parent = c.getAttribute("parent");
          if (!parent.isEmpty()) {
            // A parent written as "android:Theme.X" is checked as "@android:style/Theme.X". If the
            // framework lacks it, the parent attribute is removed. Parents outside the android
            // namespace are never removed.
            String pr = parent.startsWith("android:") ? "@android:style/" + parent.substring(8) : parent;
            if (badRef(pr)) { c.removeAttribute("parent"); changed = true; }
          }
          for (Element item : children(c)) {
            String n = item.getAttribute("name");
            String v = item.getTextContent();
            // Macros are expanded first, so the reference check below looks at the final value.
            if (v.contains("@macro/")) { item.setTextContent(expandMacros(v)); v = item.getTextContent(); changed = true; }
            // An item is removed when its name is an unknown framework attribute or its value
            // points to a missing framework resource.
            if (unknownAndroidAttr(n) || badRef(v)) {
              c.removeChild(item); changed = true; droppedAttrs++;
              if (verbose) System.out.println("[AndroidPrep] removed style item " + n + " of " + c.getAttribute("name") + " in " + f);
            }
          }
          break;
        }
        case "dimen":
          // For example, <dimen name="x">50%</dimen> becomes <item name="x"
          // type="dimen">50%</item>. A non-percent dimen falls through to the default handling.
          if (c.getTextContent().trim().endsWith("%")) { // aapt v1: a fraction only as <item type="dimen">
            Element item = doc.createElement("item");
            item.setAttribute("name", c.getAttribute("name"));
            item.setAttribute("type", "dimen");
            item.setTextContent(c.getTextContent().trim());
            root.replaceChild(item, c);
            changed = true;
            break;
          }
          // fall through
        default: {
          // This covers every other value tag, such as color, string, array and plurals.
          if (c.getTextContent().contains("@macro/")) { c.setTextContent(expandMacros(c.getTextContent())); changed = true; }
          if (children(c).isEmpty() && badRef(c.getTextContent())) {
            root.removeChild(c);
            changed = true;
            droppedValues++;
            if (verbose) System.out.println("[AndroidPrep] dropped " + tag + " " + c.getAttribute("name") + " in " + f);
          } else {
            // A container such as an array keeps itself and loses only those <item> children whose
            // text is a missing framework reference.
            for (Element item : children(c)) {
              if (item.getTagName().equals("item") && badRef(item.getTextContent())) { c.removeChild(item); changed = true; }
            }
          }
        }
      }
    }
    return changed;
  }

  /**
   * Walks the element tree depth-first with a stack. counter numbers the files extracted from this
   * one file.
   */
  static boolean sanitizeXml(Document doc, Path f) throws Exception {
    boolean changed = false;
    int[] counter = {0};
    Deque<Element> todo = new ArrayDeque<>(List.of(doc.getDocumentElement()));
    while (!todo.isEmpty()) {
      Element e = todo.pop();
      NamedNodeMap as = e.getAttributes();
      List<String> names = new ArrayList<>();
      // The attribute names are copied first because removeAttribute during iteration would shift
      // the NamedNodeMap.
      for (int i = 0; i < as.getLength(); i++) names.add(as.item(i).getNodeName());
      for (String n : names) {
        String v = e.getAttribute(n);
        if (v.contains("@macro/")) { v = expandMacros(v); e.setAttribute(n, v); changed = true; }
        if (unknownAndroidAttr(n) || badRef(v)) {
          e.removeAttribute(n); changed = true; droppedAttrs++;
          if (verbose) System.out.println("[AndroidPrep] removed " + n + "=\"" + v + "\" in " + f);
        }
      }
      for (Element c : children(e)) {
        // An aapt:attr child is not pushed onto the stack: extractInline sanitizes its content in
        // the new file instead.
        if (c.getTagName().equals("aapt:attr")) { extractInline(doc, e, c, f, counter); changed = true; }
        else todo.push(c);
      }
    }
    return changed;
  }

  /** aapt2's inline <aapt:attr name="android:drawable"><vector/></aapt:attr>: move the child into its own file. */
  static void extractInline(Document doc, Element parent, Element attr, Path f, int[] counter) throws Exception {
    // For example, an <aapt:attr name="android:drawable"><vector .../></aapt:attr> inside
    // res/drawable-anydpi-v24/ic.xml becomes res/drawable-anydpi-v24/ic__aapt0.xml, and the parent
    // gets android:drawable="@drawable/ic__aapt0".
    String attrName = attr.getAttribute("name");
    Element content = children(attr).isEmpty() ? null : children(attr).get(0);
    parent.removeChild(attr);
    // An aapt:attr with no child element is removed, and no attribute is set in its place.
    if (content == null) return;
    String local = attrName.contains(":") ? attrName.substring(attrName.indexOf(':') + 1) : attrName;
    String type = switch (local) {
      case "animation" -> "animator";
      case "interpolator" -> "interpolator";
      // For color attributes, a selector becomes a color resource and any other content becomes a
      // drawable.
      case "color", "fillColor", "strokeColor" -> content.getTagName().equals("selector") ? "color" : "drawable";
      default -> "drawable";
    };
    if (content.getTagName().equals("gradient")) type = "drawable"; // aapt v1 cannot inline gradients
    String dirName = f.getParent().getFileName().toString();
    // The source folder's qualifiers (the text from its first '-') are kept, so the new file has
    // the same configuration as its origin.
    String quals = dirName.contains("-") ? dirName.substring(dirName.indexOf('-')) : "";
    String base = f.getFileName().toString().replaceAll("\\.xml$", "");
    String newName = base + "__aapt" + (counter[0]++);
    Path nf = f.getParent().getParent().resolve(type + quals).resolve(newName + ".xml");
    Files.createDirectories(nf.getParent());
    Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element root = (Element) nd.importNode(content, true);
    // The parser is not namespace-aware, so the xmlns declarations are copied as plain attributes
    // from the source root. That way prefixes such as android: still resolve in the new file.
    NamedNodeMap ra = doc.getDocumentElement().getAttributes();
    for (int i = 0; i < ra.getLength(); i++) {
      String n = ra.item(i).getNodeName();
      if (n.startsWith("xmlns:") && !root.hasAttribute(n)) root.setAttribute(n, ra.item(i).getNodeValue());
    }
    nd.appendChild(root);
    // The new file is sanitized in turn, so nested aapt:attr elements are extracted too. They are
    // named after newName, so no two names clash.
    sanitizeXml(nd, nf);
    write(nd, nf);
    parent.setAttribute(attrName, "@" + type + "/" + newName);
    if (verbose) System.out.println("[AndroidPrep] inline " + attrName + " of " + f + " -> " + nf);
    inlined++;
  }

  /**
   * Returns a snapshot of the element children only, skipping text and comments. Callers may
   * change the tree while iterating over it.
   */
  static List<Element> children(Element e) {
    List<Element> l = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
    return l;
  }

  /**
   * Namespace awareness is off, so tag names keep their prefix (such as "aapt:attr") and
   * attributes are looked up by literal names like "android:name".
   */
  static Document parse(Path f) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(false);
    dbf.setCoalescing(false);
    dbf.setExpandEntityReferences(false);
    return dbf.newDocumentBuilder().parse(f.toFile());
  }

  /**
   * The default identity transform writes the whole DOM back in UTF-8, replacing the file.
   */
  static void write(Document doc, Path f) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    try (OutputStream o = Files.newOutputStream(f)) { t.transform(new DOMSource(doc), new StreamResult(o)); }
  }

  // ---------------------------------------------------------------- R classes

  /** Framework attribute ids of the SDK the tests run on (android.R$attr of the android-all jar). */
  static Map<String, Integer> runtimeAttrIds(String androidJar) throws Exception {
    // Without a usable jar the map stays empty, and callers fall back to the framework dump's ids.
    Map<String, Integer> m = new HashMap<>();
    if (androidJar == null || androidJar.isEmpty() || !Files.exists(Path.of(androidJar))) return m;
    // The parent loader is null, so android.R$attr can only come from the given jar.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {Path.of(androidJar).toUri().toURL()}, null)) {
      Class<?> c = Class.forName("android.R$attr", false, cl);
      for (java.lang.reflect.Field fld : c.getFields())
        if (fld.getType() == int.class) m.put(fld.getName(), fld.getInt(null));
    }
    return m;
  }

  /**
   * An R symbol table parsed from R.txt, with in-place merging, styleable completion, fresh id
   * creation and R.java output. The instance built from the app's link result serves as the id
   * source for every R class.
   */
  static final class Symbols {
    // type -> name -> value ("0x7f010000" or "{ 0x..., 0x... }" or "3")
    final Map<String, LinkedHashMap<String, String>> t = new TreeMap<>();
    // styleable -> child attr names in declared order (R.txt order)
    final Map<String, List<String>> children = new LinkedHashMap<>();

    /**
     * R.txt lines look like "int attr foo 0x7f040001", "int[] styleable Bar { 0x..., 0x... }" or
     * "int styleable Bar_foo 0". Splitting with limit 4 keeps an array's whole brace text as one
     * value.
     */
    static Symbols read(Path rtxt) throws IOException {
      Symbols s = new Symbols();
      String current = null;
      for (String line : Files.readAllLines(rtxt)) {
        line = line.trim();
        if (line.isEmpty()) continue;
        String[] p = line.split("\\s+", 4);
        if (p.length < 4) continue;
        String type = p[1], name = p[2], value = p[3];
        s.t.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(name, value);
        if (type.equals("styleable")) {
          // After an int[] line, the following index lines that start with its name plus "_" are
          // recorded as its children, in file order.
          if (p[0].equals("int[]")) { current = name; s.children.put(name, new ArrayList<>()); }
          else if (current != null && name.startsWith(current + "_")) s.children.get(current).add(name.substring(current.length() + 1));
        }
      }
      return s;
    }

    /**
     * For the same type and name, o's value replaces the current one. Children lists are united,
     * keeping existing order and appending only new names.
     */
    void merge(Symbols o) {
      o.t.forEach((type, m) -> t.computeIfAbsent(type, k -> new LinkedHashMap<>()).putAll(m));
      o.children.forEach((k, v) -> {
        List<String> l = children.computeIfAbsent(k, x -> new ArrayList<>());
        for (String c : v) if (!l.contains(c)) l.add(c);
      });
    }

    /**
     * For example, "{ 0x01010000, 0x7f040002 }" gives two ints and "{ }" gives an empty list.
     * Long.decode reads the 0x prefix, and the cast keeps all 32 bits.
     */
    static List<Integer> ints(String v) {
      List<Integer> l = new ArrayList<>();
      for (String x : v.replaceAll("[{}\\s]", "").split(",")) if (!x.isEmpty()) l.add((int) Long.decode(x).longValue());
      return l;
    }

    /** Adds to this (the app's linked table) the styleable children that a library declares but the link lost. */
    int completeStyleables(Symbols lib, Map<String, Integer> runtime, Map<String, Integer> fw) {
      // Returns how many styleables were rebuilt. A styleable whose linked children already
      // include every child the library lists is left as it is.
      int n = 0;
      for (Map.Entry<String, List<String>> e : lib.children.entrySet()) {
        String st = e.getKey();
        List<String> mine = children.get(st);
        LinkedHashMap<String, String> sty = t.computeIfAbsent("styleable", k -> new LinkedHashMap<>());
        if (mine != null && mine.containsAll(e.getValue())) continue;
        // rebuild: (id, child) pairs from what we have plus what is missing
        Map<String, Integer> idOf = new LinkedHashMap<>();
        // Each index entry holds a position in the array. For example, Bar_foo = 2 means Bar's id
        // at index 2, which gives the existing child-to-id pairs.
        if (mine != null) {
          List<Integer> arr = ints(sty.get(st));
          for (String c : mine) idOf.put(c, arr.get(Integer.parseInt(sty.get(st + "_" + c))));
        }
        for (String c : e.getValue()) {
          if (idOf.containsKey(c)) continue;
          Integer id;
          if (c.startsWith("android_")) {
            String a = c.substring("android_".length());
            // The runtime SDK's id is preferred, because tests run on it; the framework dump is
            // the fallback.
            id = runtime.getOrDefault(a, fw.get(a));
          } else {
            String v = t.getOrDefault("attr", new LinkedHashMap<>()).get(c);
            id = v == null ? null : (int) Long.decode(v).longValue();
          }
          // A child found nowhere gets a new id in the app table, so the array still has a slot
          // for the field the library's code reads.
          if (id == null) id = freshId("attr", c);
          idOf.put(c, id);
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(idOf.entrySet());
        // Ids are sorted as unsigned values, which keeps the styleable array and its indices
        // consistent. For example, {0x7f040002 a, 0x01010000 android_x} becomes { 0x01010000,
        // 0x7f040002 }, with Bar_android_x = 0 and Bar_a = 1.
        sorted.sort((a, b) -> Integer.compareUnsigned(a.getValue(), b.getValue()));
        // remove old children, write new array and indices
        if (mine != null) for (String c : mine) sty.remove(st + "_" + c);
        // The old index entries were removed just before, so a reordered child does not keep a
        // stale index. The new entries are then written in array order.
        sty.put(st, "{ " + sorted.stream().map(x -> String.format("0x%08x", x.getValue())).collect(Collectors.joining(", ")) + " }");
        List<String> newChildren = new ArrayList<>();
        for (int i = 0; i < sorted.size(); i++) { sty.put(st + "_" + sorted.get(i).getKey(), Integer.toString(i)); newChildren.add(sorted.get(i).getKey()); }
        children.put(st, newChildren);
        n++;
      }
      return n;
    }

    /**
     * Takes the type byte of the type's existing ids and the highest entry number, then returns
     * the next entry. For example, attr ids up to 0x7f04001f give 0x7f040020.
     */
    int freshId(String type, String name) {
      LinkedHashMap<String, String> m = t.get(type);
      int typeId = -1, max = -1;
      if (m != null) for (String v : m.values()) {
        if (v.startsWith("{")) continue;
        int id = (int) Long.decode(v).longValue();
        typeId = (id >> 16) & 0xff;
        max = Math.max(max, id & 0xffff);
      }
      // For an unseen type, max is still -1, so its first id gets entry 0. If the highest app type
      // byte is 0x12, the result is 0x7f130000.
      if (typeId < 0) { // unseen type: next type id after all used ones
        int hi = 0;
        for (LinkedHashMap<String, String> mm : t.values()) for (String v : mm.values()) {
          if (v.startsWith("{") || !v.startsWith("0x7f")) continue;
          hi = Math.max(hi, (int) (Long.decode(v) >> 16) & 0xff);
        }
        typeId = hi + 1;
        t.put(type, new LinkedHashMap<>());
      }
      int id = 0x7f000000 | (typeId << 16) | (max + 1);
      // The id is stored in this table, so later R classes and later freshId calls see and reuse
      // it.
      t.get(type).put(name, String.format("0x%08x", id)); // later packages reuse it
      return id;
    }

    /** Writes R.java for pkg: every symbol of this table, or only those that `only` lists. Returns fresh ids used. */
    int write(Path gen, String pkg, Symbols only) throws IOException {
      // For a library, names come from its own table but values from this linked table. A name
      // missing here becomes an empty array, index 0 for a styleable entry, or a fresh id
      // otherwise, and is counted as fresh.
      int fresh = 0;
      StringBuilder sb = new StringBuilder("/* generated by tools/AndroidPrep.java */\npackage " + pkg
          + ";\n\npublic final class R {\n  private R() {}\n");
      Map<String, LinkedHashMap<String, String>> src = only == null ? t : only.t;
      for (Map.Entry<String, LinkedHashMap<String, String>> te : src.entrySet()) {
        String type = te.getKey();
        sb.append("  public static final class ").append(type).append(" {\n    private ").append(type).append("() {}\n");
        List<String> arrays = new ArrayList<>();
        for (String name : te.getValue().keySet()) {
          String v = t.getOrDefault(type, new LinkedHashMap<>()).get(name);
          // Whether a field is an int[] or an int follows the source table's value, so a missing
          // array becomes "{ }" and not a fresh id.
          boolean array = only == null ? te.getValue().get(name).startsWith("{") : only.t.get(type).get(name).startsWith("{");
          if (v == null) {
            if (array) { v = "{ }"; }
            else if (type.equals("styleable")) { v = "0"; }
            else { v = String.format("0x%08x", freshId(type, name)); }
            if (verbose) System.out.println("[AndroidPrep] " + pkg + ".R." + type + "." + name + " not linked, given " + v);
            fresh++;
          }
          if (array) arrays.add(name + " = " + v);
          else sb.append("    public static final int ").append(name).append(" = ").append(v).append(";\n");
        }
        // int[] initializers live in <clinit>; spread them over holder classes so that no <clinit> comes
        // near the JVM's 64 KiB per method (about 7 bytes per element)
        List<List<String>> parts = new ArrayList<>();
        // A new holder starts when the next array would push it past 3000 elements or when it
        // already holds 300 arrays. The element count is commas plus one, so "{ }" counts as 1.
        int ints = 0;
        for (String a : arrays) {
          int n = a.split(",").length;
          if (parts.isEmpty() || ints + n > 3000 || parts.get(parts.size() - 1).size() >= 300) { parts.add(new ArrayList<>()); ints = 0; }
          parts.get(parts.size() - 1).add(a);
          ints += n;
        }
        for (int h = 0; h < parts.size(); h++) {
          sb.append("    private static final class $H").append(h).append(" {\n");
          // For example, "Bar = { 0x1, 0x2 }" becomes "static final int[] Bar= new int[] { 0x1,
          // 0x2 };" inside $H0, and R.styleable.Bar then points to $H0.Bar.
          for (String a : parts.get(h)) sb.append("      static final int[] ").append(a.replaceFirst(" = \\{", "= new int[] {")).append(";\n");
          sb.append("    }\n");
          for (String a : parts.get(h)) {
            // The field name is the text before the first space of the "name = value" string.
            String n = a.substring(0, a.indexOf(' '));
            sb.append("    public static final int[] ").append(n).append(" = $H").append(h).append('.').append(n).append(";\n");
          }
        }
        sb.append("  }\n");
      }
      sb.append("}\n");
      Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, sb.toString());
      return fresh;
    }
  }

  /**
   * kotlinc reads Java sources for the Java classes the Kotlin files use. It is handed the .java files
   * that javac builds (the pom's excludes left out), in an argument file, so that a class standing both
   * as a built .kt and as a left-out .java is no redeclaration.
   */
  static void writeKotlinJavaRoots() throws IOException {
    // Every <exclude> text in the pom is collected, whichever plugin it belongs to. It is matched
    // as an exact relative path with forward slashes; patterns are not expanded.
    String pom = Files.readString(p("pom"));
    List<String> excludes = new ArrayList<>();
    Matcher m = Pattern.compile("<exclude>([^<]+)</exclude>").matcher(pom);
    while (m.find()) excludes.add(m.group(1).trim());
    Set<String> excluded = new HashSet<>(excludes);
    List<String> files = new ArrayList<>();
    // javaRoots is a comma-separated list; roots that are not directories are skipped.
    for (String root : opt.get("javaRoots").split(",")) {
      Path r = Path.of(root);
      if (!Files.isDirectory(r)) continue;
      try (Stream<Path> s = Files.walk(r)) {
        s.filter(f -> f.toString().endsWith(".java"))
         .filter(f -> !excluded.contains(r.relativize(f).toString().replace('\\', '/')))
         .forEach(f -> files.add(f.toString()));
      }
    }
    Path out = p("kotlinJavaRoots");
    Files.createDirectories(out.getParent());
    // All files go on one -Xjava-source-roots line, joined by commas, and this one line makes up
    // the whole argument file.
    Files.writeString(out, "-Xjava-source-roots=" + String.join(",", files) + "\n");
  }
}
