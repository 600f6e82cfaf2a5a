import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android step of the Maven build (no Android SDK; Debian's aapt v1 and API 29 framework-res.apk).
 * Run by exec-maven-plugin in generate-sources:
 *   java scripts/AndroidPrep.java BASEDIR TARGET ANDROID_ALL_JAR [FRAMEWORK_APK]
 * TARGET/aars.txt lists the AAR files (dependency:build-classpath). This program
 *  1. unpacks each AAR to TARGET/aars/NAME and its classes.jar and libs/*.jar into TARGET/classes
 *     (only when the AAR list changed), so they are on the compile and test class path;
 *  2. copies src/main/res and every AAR's res/ to TARGET/aapt-res, rewriting what aapt v1 with the
 *     API 29 framework cannot read, and runs aapt: TARGET/generated-sources/r (the app's R.java),
 *     TARGET/R.txt and TARGET/resources.ap_ (resources, manifest, app and AAR assets);
 *  3. writes each library's R.java from the AAR's R.txt with the ids aapt gave, except for a
 *     package that already has an R.java in src/main/java;
 *  4. writes TARGET/test-classes/com/android/tools/test_config.properties for Robolectric.
 * The manifest aapt and Robolectric read is TARGET/AndroidManifest.xml: the app's, with the libraries' merged in.
 */
public class AndroidPrep {
  static final int FRAMEWORK_API = 29;
  static final String ITEM_TAGS = "id|font|layout|anim|animator|interpolator|menu|mipmap|raw|transition|xml|navigation";
  static Set<String> frameworkAttrs = new HashSet<>();

  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]).toAbsolutePath(), target = Paths.get(args[1]).toAbsolutePath();
    Path androidAll = Paths.get(args[2]);
    String framework = args.length > 3 ? args[3] : "/usr/share/android-framework-res/framework-res.apk";
    Path main = base.resolve("src/main"), manifest = main.resolve("AndroidManifest.xml");
    Path classes = target.resolve("classes"), aars = target.resolve("aars");
    Path resOut = target.resolve("aapt-res"), gen = target.resolve("generated-sources/r");

    // 1. Unpack the AARs; a new list also empties target/classes, dropping classes of old versions.
    String list = Files.readString(target.resolve("aars.txt")).trim();
    Map<Path, Path> aarOf = new TreeMap<>(); // unpacked folder -> AAR file in the local repository
    for (String f : list.isEmpty() ? new String[0] : list.split(File.pathSeparator)) {
      Path aar = Paths.get(f); // .../GROUP-TAIL/ARTIFACT/VERSION/ARTIFACT-VERSION.aar
      aarOf.put(aars.resolve(aar.getParent().getParent().getParent().getFileName() + "."
          + aar.getFileName().toString().replaceAll("\\.aar$", "")), aar);
    }
    List<Path> libs = new ArrayList<>(aarOf.keySet());
    Path stamp = aars.resolve("aars.txt");
    if (!Files.exists(stamp) || !Files.readString(stamp).equals(list)) {
      for (Path p : List.of(aars, classes, resOut)) deleteTree(p);
      for (Path dir : libs) {
        unzip(Files.newInputStream(aarOf.get(dir)), dir, null);
        List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
        if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> l = Files.list(dir.resolve("libs"))) {
          l.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
        // places (only compiled against) carries Kotlin module files newer than this compiler reads: left out.
        boolean modules = !dir.getFileName().toString().startsWith("places.places-");
        for (Path jar : jars) if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes, dir.getFileName() + "-", modules);
        if (Files.isDirectory(dir.resolve("res"))) copyRes(dir.resolve("res"), resOut.resolve(dir.getFileName()), framework);
      }
      Files.writeString(stamp, list);
    }

    // 2. aapt. The first -S wins where two define the same resource: the app, then the libraries.
    if (frameworkAttrs.isEmpty()) readFrameworkAttrs(framework);
    Path merged = mergeManifests(manifest, libs, target.resolve("AndroidManifest.xml"));
    deleteTree(resOut.resolve("app"));
    deleteTree(gen);
    Files.createDirectories(gen);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", merged.toString(), "-I", framework, "-J", gen.toString(),
        "-F", target.resolve("resources.ap_").toString(), "--output-text-symbols", target.toString()));
    if (Files.isDirectory(main.resolve("res")))
      cmd.addAll(List.of("-S", copyRes(main.resolve("res"), resOut.resolve("app"), framework).toString()));
    for (Path lib : libs) if (Files.isDirectory(resOut.resolve(lib.getFileName())))
      cmd.addAll(List.of("-S", resOut.resolve(lib.getFileName()).toString()));
    if (Files.isDirectory(main.resolve("assets"))) cmd.addAll(List.of("-A", main.resolve("assets").toString()));
    for (Path lib : libs) if (Files.isDirectory(lib.resolve("assets"))) cmd.addAll(List.of("-A", lib.resolve("assets").toString()));
    System.out.print(run(cmd));

    // 3. Library R classes. Styleable arrays are rebuilt from attribute ids, taking android ones
    //    from android-all, so that android:lStar etc. (unknown to the API 29 framework) keep a slot.
    Map<String, String> ids = new HashMap<>();
    for (String line : Files.readAllLines(target.resolve("R.txt"))) {
      String[] f = line.split(" ", 4);
      ids.put(f[1] + " " + f[2], f[3]);
    }
    Map<String, Integer> androidAttrs = new HashMap<>();
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      for (Field f : cl.loadClass("android.R$attr").getFields()) androidAttrs.put(f.getName(), f.getInt(null));
    }
    String appPackage = packageOf(manifest);
    Map<String, TreeMap<String, TreeMap<String, String>>> rClasses = new TreeMap<>();
    List<String> unknown = new ArrayList<>(); // styleable entries whose attribute no library defines
    for (Path lib : libs) {
      String pkg = packageOf(lib.resolve("AndroidManifest.xml"));
      Path rTxt = lib.resolve("R.txt");
      if (pkg.equals(appPackage) || !Files.exists(rTxt)
          || Files.exists(main.resolve("java").resolve(pkg.replace('.', '/')).resolve("R.java"))) continue;
      TreeMap<String, TreeMap<String, String>> r = rClasses.computeIfAbsent(pkg, k -> new TreeMap<>());
      List<String[]> lines = Files.readAllLines(rTxt).stream().map(l -> l.split(" ", 4))
          .filter(f -> f.length == 4).collect(Collectors.toList());
      Map<String, List<Object[]>> attrsOf = new TreeMap<>(); // styleable -> [field, attribute id]
      for (String[] f : lines) if (f[0].equals("int[]")) attrsOf.put(f[2], new ArrayList<>());
      for (String[] f : lines) {
        if (!f[1].equals("styleable")) { // a resource aapt did not take (e.g. only in values-v31) gets 0
          r.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], "int " + f[2] + " = " + ids.getOrDefault(f[1] + " " + f[2], "0"));
          continue;
        }
        if (f[0].equals("int[]")) continue;
        String owner = null; // the longest styleable name that prefixes this index field
        for (String s : attrsOf.keySet()) if (f[2].startsWith(s + "_") && (owner == null || s.length() > owner.length())) owner = s;
        if (owner == null) continue;
        String attr = f[2].substring(owner.length() + 1);
        Integer id = attr.startsWith("android_") ? androidAttrs.get(attr.substring(8))
            : ids.containsKey("attr " + attr) ? Integer.decode(ids.get("attr " + attr)) : null;
        if (id == null) unknown.add(pkg + ".R.styleable." + f[2]);
        attrsOf.get(owner).add(new Object[] {f[2], id == null ? Integer.MAX_VALUE : id});
      }
      TreeMap<String, String> fields = r.computeIfAbsent("styleable", k -> new TreeMap<>());
      for (var e : attrsOf.entrySet()) {
        List<Object[]> attrs = e.getValue();
        attrs.sort(Comparator.comparingInt(a -> (Integer) a[1])); // obtainStyledAttributes needs them sorted
        StringJoiner array = new StringJoiner(", ", "{ ", " }");
        for (int i = 0; i < attrs.size(); i++) {
          array.add(String.format("0x%08x", (Integer) attrs.get(i)[1]));
          fields.put((String) attrs.get(i)[0], "int " + attrs.get(i)[0] + " = " + i);
        }
        fields.put(e.getKey(), "int[] " + e.getKey() + " = " + array);
      }
      r.values().removeIf(Map::isEmpty);
    }
    if (!unknown.isEmpty()) System.out.println("note: attribute defined nowhere, id 0x7fffffff: " + unknown);
    for (var e : rClasses.entrySet()) {
      if (e.getValue().isEmpty()) continue;
      StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
      for (var type : e.getValue().entrySet()) {
        sb.append("  public static final class ").append(type.getKey()).append(" {\n");
        for (String decl : type.getValue().values()) sb.append("    public static final ").append(decl).append(";\n");
        sb.append("  }\n");
      }
      Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, sb.append("}\n").toString());
    }

    // 4. Robolectric's build-system settings: the manifest and the resource apk.
    Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_merged_manifest=" + merged + "\nandroid_resource_apk="
        + target.resolve("resources.ap_") + "\nandroid_custom_package=" + appPackage + "\n");
  }

  static void readFrameworkAttrs(String framework) throws IOException, InterruptedException {
    for (String line : run(List.of("aapt", "dump", "resources", framework)).split("\n")) {
      Matcher m = Pattern.compile("spec resource 0x0101\\w+ android:attr/(\\w+)").matcher(line);
      if (m.find()) frameworkAttrs.add(m.group(1));
    }
  }

  /** A small manifest merge, as Android's build does: each library's permissions and application
   *  components join the app's (same name: meta-data joined), ${applicationId} filled in, and
   *  android: attributes that the API 29 framework lacks dropped. */
  static Path mergeManifests(Path app, List<Path> libs, Path out) throws Exception {
    var factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    org.w3c.dom.Document doc = factory.newDocumentBuilder().parse(app.toFile());
    org.w3c.dom.Element root = doc.getDocumentElement();
    org.w3c.dom.Element application = (org.w3c.dom.Element) root.getElementsByTagName("application").item(0);
    for (Path lib : libs) {
      Path m = lib.resolve("AndroidManifest.xml");
      if (!Files.exists(m)) continue;
      org.w3c.dom.Element libRoot = factory.newDocumentBuilder().parse(m.toFile()).getDocumentElement();
      for (org.w3c.dom.Element e : children(libRoot))
        if (e.getTagName().startsWith("uses-permission")) join(doc, root, e);
      for (org.w3c.dom.Element a : children(libRoot))
        if (a.getTagName().equals("application")) for (org.w3c.dom.Element e : children(a)) join(doc, application, e);
    }
    var out1 = new StringWriter();
    javax.xml.transform.TransformerFactory.newInstance().newTransformer()
        .transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(out1));
    String s = out1.toString().replace("${applicationId}", packageOf(app));
    s = replace(s, "\\s+android:(\\w+)=\"[^\"]*\"", mm -> known(mm));
    Files.writeString(out, s);
    return out;
  }

  static List<org.w3c.dom.Element> children(org.w3c.dom.Element e) {
    List<org.w3c.dom.Element> list = new ArrayList<>();
    for (var n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof org.w3c.dom.Element c) list.add(c);
    return list;
  }

  /** Adds e to parent unless an element of its tag and android:name is there; then joins their children. */
  static void join(org.w3c.dom.Document doc, org.w3c.dom.Element parent, org.w3c.dom.Element e) {
    String ns = "http://schemas.android.com/apk/res/android", name = e.getAttributeNS(ns, "name");
    for (org.w3c.dom.Element have : children(parent))
      if (have.getTagName().equals(e.getTagName()) && have.getAttributeNS(ns, "name").equals(name)) {
        if (!name.isEmpty()) for (org.w3c.dom.Element c : children(e)) join(doc, have, c);
        return;
      }
    parent.appendChild(doc.importNode(e, true));
  }

  /** Copies one res/ folder, rewriting it for aapt v1; returns the copy. */
  static Path copyRes(Path res, Path out, String framework) throws IOException, InterruptedException {
    if (frameworkAttrs.isEmpty()) readFrameworkAttrs(framework);
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    Map<String, String> macros = new HashMap<>();
    for (Path f : files) if (f.getParent().getFileName().toString().startsWith("values")) {
      Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2));
    }
    for (Path f : files) {
      String dir = f.getParent().getFileName().toString();
      Matcher v = Pattern.compile("-v(\\d+)(-|$)").matcher(dir);
      if (v.find() && Integer.parseInt(v.group(1)) > FRAMEWORK_API) continue; // needs a newer framework
      Path dst = out.resolve(res.relativize(f));
      Files.createDirectories(dst.getParent());
      if (!f.toString().endsWith(".xml")) { Files.copy(f, dst); continue; }
      String s = Files.readString(f, StandardCharsets.UTF_8);
      // <macro> (aapt2 only): inline its value where it is used.
      s = s.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");
      s = replace(s, "@macro/([\\w.]+)", m -> macros.getOrDefault(m.group(1), m.group()));
      // <id name="x"/>, <font name="x">..</font> etc. (aapt2 only) are <item type="id" ...> for aapt v1.
      if (dir.startsWith("values"))
        s = s.replaceAll("<(" + ITEM_TAGS + ")(?=[\\s/>])", "<item type=\"$1\"").replaceAll("</(" + ITEM_TAGS + ")>", "</item>");
      // A styleable may only reference an android attribute, not give it a format again.
      s = s.replaceAll("<attr [^>]*?name=\"(android:[^\"]+)\"[^>]*?/>", "<attr name=\"$1\"/>");
      s = s.replaceAll("(?s)<attr [^>]*?name=\"(android:[^\"]+)\"[^>]*?[^/]>.*?</attr>", "<attr name=\"$1\"/>");
      // Android attributes that the API 29 framework lacks (android:lStar, ...) are dropped.
      s = replace(s, "\\s*<attr name=\"android:(\\w+)\"/>", m -> known(m));
      s = replace(s, "\\s*<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>", m -> known(m));
      s = replace(s, "\\s+android:(\\w+)=\"[^\"]*\"", m -> known(m));
      // A fraction in <dimen> (aapt2 only).
      s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
      // aapt v1 creates an id only from @+id/, aapt2 also from a forward @id/ reference.
      if (!dir.startsWith("values")) s = s.replace("\"@id/", "\"@+id/");
      Files.writeString(dst, s, StandardCharsets.UTF_8);
    }
    return out;
  }

  static String known(Matcher m) {
    return frameworkAttrs.contains(m.group(1)) ? m.group() : "";
  }

  static String replace(String s, String regex, Function<Matcher, String> f) {
    Matcher m = Pattern.compile(regex).matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
    return m.appendTail(sb).toString();
  }

  static String packageOf(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package=\"...\" in " + manifest);
    return m.group(1);
  }

  /** Unzips. For a class jar (modulePrefix set) skips its manifest and module-info, and renames
   *  META-INF/*.kotlin_module (Kotlin needs them to see top-level functions) so that none collide. */
  static void unzip(InputStream in, Path dir, String modulePrefix) throws IOException {
    unzip(in, dir, modulePrefix, true);
  }

  static void unzip(InputStream in, Path dir, String modulePrefix, boolean modules) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory() || n.contains("..")) continue;
        if (modulePrefix != null) {
          if (n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
          if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) {
            if (!modules) continue;
            n = "META-INF/" + modulePrefix + n.substring(9);
          }
        }
        Path dst = dir.resolve(n);
        Files.createDirectories(dst.getParent());
        Files.copy(z, dst, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static String run(List<String> cmd) throws IOException, InterruptedException {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd.subList(0, 2)) + " failed:\n" + out);
    return out;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }
}
