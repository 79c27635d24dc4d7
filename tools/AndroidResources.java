import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource + AAR step of the Maven build (run by maven-antrun-plugin in generate-sources
 * as `java tools/AndroidResources.java key=value ...`; Java 11+ single-file program, no deps).
 *
 *  1. framework: Debian's /usr/share/android-framework-res/framework-res.apk (API 29; package
 *     android-framework-res) is the -I of aapt2 link (project rule).
 *  2. AARs (copied by dependency:copy-dependencies into aars/{compile,runtime,test}/*.aar):
 *     classes.jar + libs/*.jar are extracted into target/classes (test scope: target/test-classes),
 *     res/, R.txt and AndroidManifest.xml into target/android/aar/NAME/.
 *     <macro> resources (unknown to aapt2 10.x) are expanded in the extracted res/.
 *     What needs a framework newer than API 29 is dropped: res/*-vNN/ with NN > 29, and the
 *     framework attributes in NEWER_FRAMEWORK_ATTRS (see dropNewerFramework).
 *  3. aapt2 compile (each AAR res dir, then the app res dir) and aapt2 link (AAR res as overlays
 *     in file-name order, app res last = highest priority) -> resources.ap_, R.txt, R.java of
 *     the app package (all symbols; ids pinned by the app's res/values/public.xml).
 *  4. R.java for every library package, from the AAR's R.txt (which symbols) and the app's R.txt
 *     (final values), as AGP does for non-namespaced libraries.
 * Work is skipped when up to date (unpacked AARs, compiled AAR res); after changing
 * dependencies run `mvn clean`, because classes of removed AARs stay in target/classes.
 */
public class AndroidResources {
  static Map<String, String> arg = new HashMap<>();

  public static void main(String[] args) throws Exception {
    for (String s : args) { int i = s.indexOf('='); arg.put(s.substring(0, i), s.substring(i + 1)); }
    long t0 = System.currentTimeMillis();
    Path out = p("out"), gen = p("gen");
    String aapt2 = arg.getOrDefault("aapt2", "aapt2");
    Files.createDirectories(out.resolve("flat"));

    // 1. framework resources for aapt2
    Path fw = Paths.get(arg.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"));

    // 2. AARs
    List<Lib> libs = new ArrayList<>();
    for (String scope : List.of("compile", "runtime", "test")) {
      Path dir = p("aars").resolve(scope);
      if (!Files.isDirectory(dir)) continue;
      try (Stream<Path> s = Files.list(dir)) {
        for (Path aar : s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()))
          libs.add(unpackAar(aar, out.resolve("aar"), scope.equals("test") ? p("testClasses") : p("classes")));
      }
    }

    // 3. aapt2 compile + link
    List<String> link = new ArrayList<>(List.of(aapt2, "link", "--auto-add-overlay",
        "-I", fw.toString(), "--manifest", p("manifest").toString(),
        "-o", out.resolve("resources.ap_").toString(), "--java", gen.toString(),
        "--output-text-symbols", out.resolve("R.txt").toString()));
    if (arg.containsKey("extraPackages")) { link.add("--extra-packages"); link.add(arg.get("extraPackages")); }
    if (arg.containsKey("assets") && Files.isDirectory(p("assets"))) { link.add("-A"); link.add(p("assets").toString()); }
    for (Lib l : libs) {
      if (!Files.isDirectory(l.dir.resolve("res"))) continue;
      Path flat = out.resolve("flat").resolve(l.name + ".zip");
      if (!Files.exists(flat) || Files.getLastModifiedTime(flat).compareTo(Files.getLastModifiedTime(l.dir)) < 0)
        run(aapt2, "compile", "--dir", l.dir.resolve("res").toString(), "-o", flat.toString());
      link.add("-R"); link.add(flat.toString());
    }
    Path appFlat = out.resolve("flat").resolve("app.zip");
    run(aapt2, "compile", "--dir", p("res").toString(), "-o", appFlat.toString());
    link.add("-R"); link.add(appFlat.toString());
    run(link.toArray(new String[0]));
    Files.copy(p("manifest"), out.resolve("AndroidManifest.xml"), StandardCopyOption.REPLACE_EXISTING);

    // 4. library R classes
    Map<String, String> values = new HashMap<>();
    for (String line : Files.readAllLines(out.resolve("R.txt"))) {
      String[] f = line.split(" ", 4);
      if (f.length == 4) values.put(f[1] + " " + f[2], f[3]);
    }
    Map<String, TreeMap<String, TreeMap<String, String>>> byPkg = new TreeMap<>();
    for (Lib l : libs) {
      Path rtxt = l.dir.resolve("R.txt");
      if (l.pkg == null || l.pkg.equals(arg.get("package")) || !Files.exists(rtxt)) continue;
      TreeMap<String, TreeMap<String, String>> types = byPkg.computeIfAbsent(l.pkg, k -> new TreeMap<>());
      List<String> missing = new ArrayList<>();
      for (String line : Files.readAllLines(rtxt)) {
        String[] f = line.split(" ", 4);
        if (f.length < 4) continue;
        String v = values.get(f[1] + " " + f[2]);
        if (v == null) { missing.add(f[1] + "/" + f[2]); continue; }   // symbol of an older dependency version
        types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], (f[0].equals("int[]") ? "int[] " : "int ") + f[2] + " = " + v);
      }
      if (!missing.isEmpty())
        System.out.println("warning: " + l.name + ": " + missing.size() + " R.txt symbols not in the resource table, left out of " + l.pkg + ".R: " + missing.subList(0, Math.min(5, missing.size())));
    }
    for (var e : byPkg.entrySet()) {
      StringBuilder sb = new StringBuilder("/* generated by tools/AndroidResources.java */\npackage " + e.getKey() + ";\n\npublic final class R {\n  private R() {}\n");
      for (var t : e.getValue().entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n");
        for (String decl : t.getValue().values()) sb.append("    public static final ").append(decl).append(";\n");
        sb.append("  }\n");
      }
      sb.append("}\n");
      Path f = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, sb);
    }
    System.out.printf("AndroidResources: %d AARs, %d library R classes, %d ms%n", libs.size(), byPkg.size(), System.currentTimeMillis() - t0);
  }

  static Path p(String k) { String v = arg.get(k); if (v == null) throw new IllegalArgumentException("missing " + k + "="); return Paths.get(v); }

  static void run(String... cmd) throws Exception {
    Process pr = new ProcessBuilder(cmd).inheritIO().start();
    if (pr.waitFor() != 0) throw new RuntimeException("failed (" + pr.exitValue() + "): " + String.join(" ", cmd));
  }

  static class Lib { String name, pkg; Path dir; }

  /** API level of Debian's framework-res.apk; res/ dirs qualified -vNN with NN above it are not unpacked. */
  static final int FRAMEWORK_API = 29;
  static final Pattern TOO_NEW_DIR = Pattern.compile("res/[^/]+-v(\\d+)/.*");
  /** framework attrs (android:NAME) newer than API 29 that AARs use outside -vNN dirs; found by linking. */
  static final List<String> NEWER_FRAMEWORK_ATTRS = List.of("lStar");

  /** Extracts res/, R.txt, AndroidManifest.xml into outRoot/NAME and the classes into classesDir. */
  static Lib unpackAar(Path aar, Path outRoot, Path classesDir) throws IOException {
    Lib l = new Lib();
    l.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
    l.dir = outRoot.resolve(l.name);
    Path stamp = l.dir.resolve(".unpacked");
    if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
      Files.createDirectories(l.dir);
      try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            extractJar(new ZipInputStream(z), classesDir, l.name);   // nested stream; not closed
          } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
            Matcher v = TOO_NEW_DIR.matcher(n);
            if (v.matches() && Integer.parseInt(v.group(1)) > FRAMEWORK_API) { System.out.println("dropped (API " + v.group(1) + "): " + l.name + "/" + n); continue; }
            Path f = l.dir.resolve(n);
            Files.createDirectories(f.getParent());
            Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
      if (Files.isDirectory(l.dir.resolve("res"))) { expandMacros(l.dir.resolve("res")); dropNewerFramework(l.dir.resolve("res")); }
      Files.writeString(stamp, "");
    }
    Path m = l.dir.resolve("AndroidManifest.xml");
    if (Files.exists(m)) {
      Matcher mt = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
      if (mt.find()) l.pkg = mt.group(1);
    }
    return l;
  }

  /**
   * aapt2 10.x does not know <macro> (aapt2 from Android 12+; used by material >= 1.6 for M3
   * tokens). Macros are compile-time text substitution, so expand @macro/NAME references in the
   * library's own XML files and drop the <macro> definitions.
   */
  static void expandMacros(Path res) throws IOException {
    Pattern def = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    List<Path> xml;
    try (Stream<Path> s = Files.walk(res)) { xml = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    Map<String, String> macros = new HashMap<>();
    for (Path f : xml) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      String c = Files.readString(f);
      if (!c.contains("<macro")) continue;
      Matcher m = def.matcher(c);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      Files.writeString(f, def.matcher(c).replaceAll(""));
    }
    if (macros.isEmpty()) return;
    for (int i = 0; i < 10; i++)   // macros may reference macros
      for (var e : macros.entrySet())
        e.setValue(ref.matcher(e.getValue()).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group()))));
    for (Path f : xml) {
      String c = Files.readString(f);
      if (!c.contains("@macro/")) continue;
      Files.writeString(f, ref.matcher(c).replaceAll(r -> {
        String v = macros.get(r.group(1));
        if (v == null) throw new IllegalStateException(f + ": unknown macro " + r.group());
        return Matcher.quoteReplacement(v);
      }));
    }
  }

  /**
   * Removes uses of the framework attributes NEWER_FRAMEWORK_ATTRS (unknown to the API-29
   * framework-res.apk): android:NAME="..." XML attributes and <item name="android:NAME"> style items.
   * In a <declare-styleable>, <attr name="android:NAME"/> becomes the never-set local attr
   * android_NAME: the library's compiled code still reads R.styleable.X_android_NAME (e.g. core's
   * ColorStateListInflaterCompat on SDK >= 31), and that field keeps the same name this way.
   */
  static void dropNewerFramework(Path res) throws IOException {
    String names = String.join("|", NEWER_FRAMEWORK_ATTRS);
    Pattern use = Pattern.compile("\\s+android:(?:" + names + ")\\s*=\\s*\"[^\"]*\"" +
        "|\\s*<item\\s+name=\"android:(?:" + names + ")\"\\s*>[^<]*</item>");
    Pattern styleable = Pattern.compile("(<attr\\s+name=\")android:(" + names + ")(\"\\s*/>)");
    List<Path> xml;
    try (Stream<Path> s = Files.walk(res)) { xml = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    for (Path f : xml) {
      String c = Files.readString(f);
      String d = styleable.matcher(use.matcher(c).replaceAll("")).replaceAll("$1android_$2\" format=\"reference$3");
      if (d.equals(c)) continue;
      System.out.println("dropped android:{" + names + "} uses: " + res.relativize(f));
      Files.writeString(f, d);
    }
  }

  static void extractJar(ZipInputStream jar, Path dest, String libName) throws IOException {
    for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
      // kotlinc reads every META-INF/*.kotlin_module; names collide between AARs once merged
      // into one directory, so make them unique. ServiceLoader files are concatenated.
      if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module"))
        n = "META-INF/" + libName + "__" + n.substring("META-INF/".length());
      Path f = dest.resolve(n);
      Files.createDirectories(f.getParent());
      if (n.startsWith("META-INF/services/") && Files.exists(f)) {
        byte[] add = jar.readAllBytes();
        Files.write(f, ("\n" + new String(add, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
      } else {
        Files.copy(jar, f, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
}
