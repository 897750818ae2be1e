/*
 * Unpacks Android library archives, rewrites their resources so the aapt v1 tool can link them,
 * runs aapt, and then generates the R classes and the Robolectric configuration. main runs the
 * steps in a fixed order, and every step reads the shared static cfg map, which is filled from the
 * KEY=VALUE arguments. The library directories returned by unpack feed both fixResources and
 * libraryRClasses. libraryRClasses and moduleRClasses read files that aapt has just written
 * (BUILD_DIR/R.txt and the app's R.java), so they must run after it. Each rewrite adds to the
 * shared fixes counts, which are printed at the end.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource step of the Maven build (run by maven-antrun-plugin in generate-sources as a
 * single-file Java program: java tools/AndroidRes.java KEY=VALUE...).
 *
 *  1. unpacks every AAR that maven-dependency-plugin copied to AAR_DIR/{main,test}-files:
 *     classes.jar + libs/*.jar contents go to CLASSES_DIR (main) or TEST_CLASSES_DIR (test-only AARs),
 *     res/, R.txt and AndroidManifest.xml to AAR_DIR/{main,test}/NAME/
 *  2. rewrites the AARs' res (written for aapt2 and compileSdk 34/35) into what Debian's aapt v1 linking
 *     against framework-res.apk of API FRAMEWORK_API (29) accepts; every rewrite is counted and printed
 *  3. runs aapt: R.java for APP_PACKAGE, R.txt and the resource apk RES_APK (no --extra-packages: with
 *     it aapt writes the full 2 MB R.java once per library package, 13 s instead of 2 s here)
 *  4. writes R.java for each library package (its R.txt symbols, the app's values)
 *  5. writes com/android/tools/test_config.properties into TEST_CLASSES_DIR for Robolectric
 */
public class AndroidRes {
    /**
     * Argument key to value; a key given twice keeps its last value.
     */
    static Map<String, String> cfg = new HashMap<>();
    /**
     * Rewrite description to total count; a TreeMap, so the closing summary prints in alphabetical
     * order.
     */
    static Map<String, Integer> fixes = new TreeMap<>();

    /**
     * Used for required keys so that a missing one stops the run with its name; optional keys go
     * through getOrDefault instead.
     */
    static String cfg(String k) {
        String v = cfg.get(k);
        if (v == null) throw new IllegalArgumentException("missing " + k + "=...");
        return v;
    }

    /**
     * Zero counts are skipped, so the summary lists only rewrites that happened; repeats add up,
     * e.g. 3 then 2 gives 5.
     */
    static void count(String what, int n) {
        if (n > 0) fixes.merge(what, n, Integer::sum);
    }

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // Splits at the first '=', so a value may itself contain '=': "X=a=b" gives key X and
            // value "a=b".
            int i = a.indexOf('=');
            cfg.put(a.substring(0, i), a.substring(i + 1));
        }
        long t0 = System.currentTimeMillis();
        Path aarDir = Paths.get(cfg("AAR_DIR"));
        // Only the main libraries are kept for linking and R generation; test-only AARs just
        // contribute classes and unpacked files.
        List<Path> mainLibs = unpack(aarDir, "main", Paths.get(cfg("CLASSES_DIR")));
        unpack(aarDir, "test", Paths.get(cfg("TEST_CLASSES_DIR")));
        long t1 = System.currentTimeMillis();

        // Every res directory with a -vN qualifier above this level is dropped in fixResources.
        int api = Integer.parseInt(cfg.getOrDefault("FRAMEWORK_API", "29"));
        // Computed before the rewrites because they strip android: attributes missing from this
        // set.
        Set<String> frameworkAttrs = frameworkPublicAttrs(cfg("FRAMEWORK_RES"));
        Path fixedRoot = aarDir.resolve("res-aapt1");
        List<Path> resDirs = fixResources(mainLibs, fixedRoot, api, frameworkAttrs);
        long t2 = System.currentTimeMillis();

        Path rDir = Paths.get(cfg("R_DIR"));
        // Wiped so that R.java files of packages no longer present do not survive from an earlier
        // run.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Path buildDir = Paths.get(cfg("BUILD_DIR"));
        // -m makes aapt place R.java under package directories in R_DIR, which moduleRClasses
        // relies on; the symbol table goes to BUILD_DIR/R.txt for libraryRClasses.
        List<String> cmd = new ArrayList<>(List.of(cfg.getOrDefault("AAPT", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors", "-M", cfg("MANIFEST"), "-I", cfg("FRAMEWORK_RES"),
                "-J", rDir.toString(), "--output-text-symbols", buildDir.toString(), "-F", cfg("RES_APK")));
        // aapt: for a resource defined in several -S directories the first one wins: app first
        cmd.addAll(List.of("-S", cfg("APP_RES")));
        // Assets are passed only when APP_ASSETS is set and is an existing directory.
        if (cfg.containsKey("APP_ASSETS") && Files.isDirectory(Paths.get(cfg.get("APP_ASSETS")))) cmd.addAll(List.of("-A", cfg("APP_ASSETS")));
        // Library dirs follow in sorted AAR name order, so among libraries the alphabetically
        // first one wins a conflict.
        for (Path d : resDirs) cmd.addAll(List.of("-S", d.toString()));
        // inheritIO sends aapt's messages straight into the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new RuntimeException("aapt failed: " + String.join(" ", cmd));
        long t3 = System.currentTimeMillis();
        int libR = libraryRClasses(mainLibs, buildDir.resolve("R.txt"), rDir);
        // The reported count covers both library packages and module packages.
        libR += moduleRClasses(rDir);
        long t4 = System.currentTimeMillis();

        // Written under the test classes directory so the file ends up on the test classpath.
        Path props = Paths.get(cfg("TEST_CLASSES_DIR"), "com", "android", "tools", "test_config.properties");
        Files.createDirectories(props.getParent());
        // the keys Robolectric 4.18.1's DefaultManifestFactory reads (android_merged_assets is not read)
        Files.writeString(props, "android_merged_manifest=" + cfg("MANIFEST") + "\n"
                + "android_resource_apk=" + cfg("RES_APK") + "\n"
                + "android_custom_package=" + cfg("APP_PACKAGE") + "\n");

        System.out.println("AndroidRes: " + mainLibs.size() + " main AARs, " + resDirs.size() + " res dirs, R classes for "
                + cfg("APP_PACKAGE") + " + " + libR + " library packages; unpack " + (t1 - t0) + " ms, res fixes "
                + (t2 - t1) + " ms, aapt " + (t3 - t2) + " ms, library R " + (t4 - t3) + " ms");
        fixes.forEach((k, v) -> System.out.println("  aapt1 rewrite: " + k + ": " + v));
    }

    /** unpack AAR_DIR/SCOPE-files/*.aar; returns the library dirs AAR_DIR/SCOPE/NAME */
    static List<Path> unpack(Path aarDir, String scope, Path classesOut) throws IOException {
        Path files = aarDir.resolve(scope + "-files");
        List<Path> libs = new ArrayList<>();
        // A scope without a SCOPE-files directory yields no libraries and writes no marker.
        if (!Files.isDirectory(files)) return libs;
        List<Path> aars;
        try (Stream<Path> s = Files.list(files)) {
            // Sorting fixes the library order, which decides both the -S order and the order in
            // the marker list.
            aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // list of the AARs whose classes are in classesOut; if it is gone (target/classes wiped), unpack all again
        Path marker = classesOut.resolve("META-INF/aar-classes-" + scope + ".txt");
        // Checked once before the loop: if the marker is missing, every AAR of this scope is
        // extracted again.
        boolean classesPresent = Files.exists(marker);
        StringBuilder list = new StringBuilder();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path lib = aarDir.resolve(scope).resolve(name);
            // Every AAR is listed and returned, including up-to-date ones that are skipped below.
            libs.add(lib);
            list.append(name).append('\n');
            Path stamp = lib.resolve(".unpacked");
            // Skips an AAR only when its stamp is at least as new as the archive; an AAR with a
            // newer modification time is unpacked again.
            if (classesPresent && Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0)
                continue;
            // Clearing the library dir removes res files that a newer AAR no longer has; classes
            // already in classesOut are only overwritten, never removed.
            deleteTree(lib);
            Files.createDirectories(lib);
            try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
                for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Nested jars are streamed straight from the AAR entry into classesOut,
                    // without being written to disk first.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        extractJar(zin, classesOut);
                    } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        Path out = lib.resolve(n);
                        Files.createDirectories(out.getParent());
                        Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            // The stamp is created last, so an interrupted unpack leaves none and is redone on the
            // next run.
            Files.createFile(stamp);
        }
        // The marker lists one AAR name per line.
        if (!aars.isEmpty()) {
            Files.createDirectories(marker.getParent());
            Files.writeString(marker, list);
        }
        return libs;
    }

    static void extractJar(InputStream in, Path out) throws IOException {
        // Reading this stream consumes only the current AAR entry; the caller's getNextEntry then
        // moves on to the next one.
        ZipInputStream jar = new ZipInputStream(in); // not closed: that would close the AAR stream
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            // Each jar's manifest is skipped, so no library manifest is copied into classesOut.
            if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
            Path f = out.resolve(e.getName()).normalize();
            // Entries whose normalized path leads outside out, such as "../x", are skipped.
            if (!f.startsWith(out)) continue;
            Files.createDirectories(f.getParent());
            // When two jars contain the same class file, the one extracted later wins.
            Files.copy(jar, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static Set<String> frameworkPublicAttrs(String frameworkRes) throws Exception {
        // stderr is merged into stdout so that a single stream is read to its end before waitFor.
        Process p = new ProcessBuilder(cfg.getOrDefault("AAPT", "aapt"), "dump", "resources", frameworkRes)
                .redirectErrorStream(true).start();
        Set<String> attrs = new HashSet<>();
        // Collects the names from aapt's "spec resource" lines for android:attr entries whose
        // flags equal exactly the given value.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\w+): flags=0x40000000");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = spec.matcher(l);
                if (m.find()) attrs.add(m.group(1));
            }
        }
        // An empty result counts as failure, just like a nonzero exit code.
        if (p.waitFor() != 0 || attrs.isEmpty()) throw new RuntimeException("aapt dump resources " + frameworkRes + " failed");
        return attrs;
    }

    /**
     * Takes the digits of a -vN qualifier that is followed by '-' or ends the name: "values-v34"
     * gives 34, "drawable-hdpi-v4" gives 4.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?=-|$)");
    /**
     * The leading \s* also takes the indentation and newline before the element, so removing it
     * leaves no blank line.
     */
    static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");
    static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
    /**
     * Matches only dimens whose text ends in '%'.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>");
    /**
     * Matches only when format comes before name in the element.
     */
    static final Pattern ANDROID_ATTR_WITH_FORMAT = Pattern.compile("<attr format=\"[^\"]*\" name=\"(android:\\w+)\"\\s*/>");
    /**
     * Matches any self-closing android: attr element in a values file; the leading whitespace is
     * included so that removal leaves no empty line.
     */
    static final Pattern STYLEABLE_ANDROID_ATTR = Pattern.compile("\\s*<attr name=\"android:(\\w+)\"\\s*/>");
    static final Pattern STYLE_ANDROID_ITEM = Pattern.compile("\\s*<item name=\"android:(\\w+)\">[^<]*</item>");
    /**
     * Requires whitespace before the attribute, and removes that whitespace together with it.
     */
    static final Pattern XML_ANDROID_ATTRIBUTE = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");

    /** copy each library's res to fixedRoot/NAME/res with the aapt1 rewrites; returns the res dirs */
    static List<Path> fixResources(List<Path> libs, Path fixedRoot, int api, Set<String> fwAttrs) throws IOException {
        // Always rebuilt from scratch, unlike the incremental unpack.
        deleteTree(fixedRoot);
        // AAPT1_REWRITES=false returns the unpacked res dirs unchanged; fixedRoot has already been
        // deleted at this point.
        if ("false".equals(cfg.get("AAPT1_REWRITES"))) { // experiments: link the AARs' res as they are
            List<Path> raw = new ArrayList<>();
            for (Path lib : libs) if (Files.isDirectory(lib.resolve("res"))) raw.add(lib.resolve("res"));
            return raw;
        }
        Map<String, String> macros = new HashMap<>();
        // Two passes: every macro from every library is collected first, because a reference may
        // come before its definition in file order or may use another library's macro.
        Map<Path, String> files = new LinkedHashMap<>();
        List<Path> resDirs = new ArrayList<>();
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path outRes = fixedRoot.resolve(lib.getFileName()).resolve("res");
            resDirs.add(outRes);
            List<Path> all;
            try (Stream<Path> s = Files.walk(res)) {
                all = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            }
            for (Path f : all) {
                String dir = f.getParent().getFileName().toString();
                Matcher vq = VERSION_QUALIFIER.matcher(dir);
                // With api 29, values-v31 and color-v34 are dropped while values-v28 and
                // unqualified directories are kept.
                if (vq.find() && Integer.parseInt(vq.group(1)) > api) {   // e.g. color-v31, values-v34
                    count("dropped file in res dir for API > " + api, 1);
                    continue;
                }
                Path out = outRes.resolve(res.relativize(f).toString());
                Files.createDirectories(out.getParent());
                // Non-XML files such as images are copied unchanged; the target is fresh, so no
                // replace option is needed.
                if (!f.toString().endsWith(".xml")) {
                    Files.copy(f, out);
                    continue;
                }
                String text = Files.readString(f, StandardCharsets.UTF_8);
                if (dir.startsWith("values")) {
                    Matcher m = MACRO_DEF.matcher(text);
                    int n = 0;
                    // A later definition of the same macro name overwrites an earlier one.
                    while (m.find()) { macros.put(m.group(1), m.group(2)); n++; }
                    if (n > 0) { text = m.replaceAll(""); count("<macro> definition removed (inlined)", n); }
                }
                files.put(out, text);
            }
        }
        for (Map.Entry<Path, String> e : files.entrySet()) {
            Path out = e.getKey();
            String dir = out.getParent().getFileName().toString();
            String t = e.getValue();
            // Throws on an undefined macro, which aborts the build.
            t = replace(t, MACRO_REF, m -> resolveMacro(macros, m.group(1)), "@macro/ reference inlined");
            if (dir.startsWith("values")) {
                t = replace(t, ID_TAG, m -> "<item type=\"id\" name=\"" + m.group(1) + "\"/>", "<id name=...> -> <item type=\"id\">");
                t = replace(t, PERCENT_DIMEN, m -> "<item name=\"" + m.group(1) + "\" type=\"dimen\">" + m.group(2) + "</item>",
                        "<dimen>N%</dimen> -> <item type=\"dimen\">");
                // Runs before the two removals below, so that an attr that had a format is also
                // checked against the framework set.
                t = replace(t, ANDROID_ATTR_WITH_FORMAT, m -> "<attr name=\"" + m.group(1) + "\"/>", "format= on android: attr in <declare-styleable> dropped");
                // Known attributes are returned unchanged, so replace does not count them.
                t = replace(t, STYLEABLE_ANDROID_ATTR, m -> fwAttrs.contains(m.group(1)) ? m.group() : "",
                        "<declare-styleable> android: attr unknown to API " + api + " removed");
                t = replace(t, STYLE_ANDROID_ITEM, m -> fwAttrs.contains(m.group(1)) ? m.group() : "",
                        "<style> item for android: attr unknown to API " + api + " removed");
            } else {
                // Outside values dirs, an attribute such as android:lStar="..." is deleted when
                // the framework set lacks it.
                t = replace(t, XML_ANDROID_ATTRIBUTE, m -> fwAttrs.contains(m.group(1)) ? m.group() : "",
                        "XML attribute android:X unknown to API " + api + " removed");
                if (dir.startsWith("layout"))
                    t = replace(t, Pattern.compile("\"@id/"), m -> "\"@+id/", "layout @id/ -> @+id/ (forward reference)");
            }
            Files.writeString(out, t, StandardCharsets.UTF_8);
        }
        return resDirs;
    }

    static String resolveMacro(Map<String, String> macros, String name) {
        String v = macros.get(name);
        if (v == null) throw new IllegalStateException("undefined macro " + name);
        Matcher m = MACRO_REF.matcher(v.trim());
        return m.matches() ? resolveMacro(macros, m.group(1)) : v.trim();
    }

    interface Repl { String apply(Matcher m); }

    /**
     * Counts only matches whose replacement differs from the matched text, so kept attributes are
     * not reported.
     */
    static String replace(String text, Pattern p, Repl r, String what) {
        Matcher m = p.matcher(text);
        StringBuilder sb = new StringBuilder();
        int n = 0;
        while (m.find()) {
            String rep = r.apply(m);
            if (!rep.equals(m.group())) n++;
            // quoteReplacement makes '$' and '\' in the replacement literal.
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        count(what, n);
        return sb.toString();
    }

    /**
     * R.java for each library package, like AGP does for an app: the library's own symbol list (its R.txt)
     * with the app's final values (app R.txt written by aapt). Styleable arrays are rebuilt from attribute
     * ids (sorted, as aapt does), so that android: attrs that aapt v1 did not know (removed from the
     * styleables above, e.g. android:lStar) keep their R field with the real id from android-all.
     */
    static int libraryRClasses(List<Path> libs, Path appRTxt, Path rDir) throws Exception {
        // App R.txt lines read "int string app_name 0x7f...", giving the key "string app_name" and
        // the value "0x7f...".
        Map<String, String> values = new HashMap<>();          // "type name" -> value
        Map<String, List<String>> appStyleables = new HashMap<>();
        for (String l : Files.readAllLines(appRTxt)) {
            String[] f = l.split(" ", 4);
            if (f.length < 4) continue;
            // For "int[] styleable Foo { 0x1, 0x2 }" the limit of 4 keeps the whole brace list in
            // f[3], which becomes ["0x1", "0x2"].
            if (f[0].equals("int[]")) appStyleables.put(f[2], List.of(f[3].replaceAll("[{}\\s]", "").split(",")));
            else values.put(f[1] + " " + f[2], f[3]);
        }
        Map<String, Integer> androidAttrs = androidAttrIds(cfg("ANDROID_ALL"));
        // package -> (symbol line key -> java declaration)
        Map<String, TreeMap<String, String>> classes = new TreeMap<>();
        int missing = 0, rebuilt = 0, checked = 0;
        for (Path lib : libs) {
            Path rtxt = lib.resolve("R.txt");
            String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
            // Libraries without a package, with a missing or empty R.txt, or sharing the app's
            // package are skipped; aapt already wrote the app's R.
            if (pkg == null || !Files.exists(rtxt) || Files.size(rtxt) == 0 || pkg.equals(cfg("APP_PACKAGE"))) continue;
            // Libraries with the same package merge into one class, and identical symbols collapse
            // onto one key.
            TreeMap<String, String> decls = classes.computeIfAbsent(pkg, k -> new TreeMap<>());
            List<String> lines = Files.readAllLines(rtxt);
            Map<String, List<String>> children = new LinkedHashMap<>(); // styleable -> child names (attr names)
            for (String l : lines) {
                String[] f = l.split(" ", 4);
                if (f.length < 4) continue;
                // The first pass collects the styleable array names, so the second pass can tell
                // child index entries apart from plain ints.
                if (f[0].equals("int[]")) children.putIfAbsent(f[2], new ArrayList<>());
            }
            for (String l : lines) {
                String[] f = l.split(" ", 4);
                if (f.length < 4) continue;
                String type = f[1], name = f[2];
                if (f[0].equals("int[]")) continue;
                if (type.equals("styleable")) {
                    // child index: name = Styleable_attr; find the longest styleable prefix
                    String parent = null;
                    for (String st : children.keySet())
                        if (name.startsWith(st + "_") && (parent == null || st.length() > parent.length())) parent = st;
                    if (parent != null) { children.get(parent).add(name.substring(parent.length() + 1)); continue; }
                }
                String v = values.get(type + " " + name);
                // Symbols missing from the app table get 0 and are counted.
                if (v == null) { missing++; v = "0"; }
                decls.put(type + " " + name, "public static int " + name + " = " + v + ";");
            }
            for (Map.Entry<String, List<String>> st : children.entrySet()) {
                List<long[]> attrs = new ArrayList<>(); // {id, childIndex}
                List<String> names = st.getValue();
                for (int i = 0; i < names.size(); i++) {
                    String a = names.get(i);
                    Long id = null;
                    // substring(8) drops the "android_" prefix before the android-all lookup; a
                    // name not found there falls back to the app's attr table.
                    if (a.startsWith("android_") && androidAttrs.containsKey(a.substring(8))) id = (long) androidAttrs.get(a.substring(8));
                    else if (values.containsKey("attr " + a)) id = Long.decode(values.get("attr " + a));
                    if (id == null) { missing++; id = 0L; }
                    attrs.add(new long[]{id, i});
                }
                // List.sort is stable, so entries with equal ids, such as several missing ones at
                // 0, keep their R.txt order.
                attrs.sort(Comparator.comparingLong(x -> x[0]));
                StringBuilder arr = new StringBuilder();
                for (int i = 0; i < attrs.size(); i++) {
                    arr.append(i == 0 ? "" : ", ").append(String.format("0x%08x", attrs.get(i)[0]));
                    String child = st.getKey() + "_" + names.get((int) attrs.get(i)[1]);
                    // The index is taken after sorting: children b (0x7f010002) and android_x
                    // (0x01010001) give { 0x01010001, 0x7f010002 }, Foo_android_x = 0 and Foo_b =
                    // 1.
                    decls.put("styleable " + child, "public static int " + child + " = " + i + ";");
                }
                decls.put("styleable " + st.getKey(), "public static int[] " + st.getKey() + " = { " + arr + " };");
                // This comparison only feeds the printed statistic; the generated array is always
                // the rebuilt one.
                List<String> app = appStyleables.get(st.getKey());
                if (app != null) {
                    checked++;
                    List<String> mine = new ArrayList<>();
                    for (long[] x : attrs) mine.add(String.format("0x%08x", x[0]));
                    if (!mine.equals(app)) { rebuilt++; }
                }
            }
        }
        for (Map.Entry<String, TreeMap<String, String>> c : classes.entrySet()) {
            StringBuilder src = new StringBuilder("/* generated by tools/AndroidRes.java */\npackage " + c.getKey() + ";\n\npublic final class R {\n");
            String open = null;
            // Keys are sorted as "type name", so all fields of one type are adjacent; a nested
            // class is closed and a new one opened whenever the type changes.
            for (Map.Entry<String, String> d : c.getValue().entrySet()) {
                String type = d.getKey().split(" ")[0];
                if (!type.equals(open)) {
                    if (open != null) src.append("  }\n");
                    src.append("  public static final class ").append(type).append(" {\n");
                    open = type;
                }
                src.append("    ").append(d.getValue()).append("\n");
            }
            if (open != null) src.append("  }\n");
            src.append("}\n");
            Path out = rDir.resolve(c.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
        }
        System.out.println("AndroidRes: library R: " + missing + " symbols not in the app's table (value 0), "
                + checked + " styleables compared with the app R, " + rebuilt + " differ (the library's own attr list, or android: attrs aapt v1 lacked)");
        return classes.size();
    }

    /**
     * R for each module package the code imports (EXTRA_R_PACKAGES, comma separated), as one merged app
     * R: each nested class extends the app R's (made non-final), so R.string.x resolves to the app's value.
     */
    static int moduleRClasses(Path rDir) throws IOException {
        String extra = cfg.getOrDefault("EXTRA_R_PACKAGES", "").trim();
        // With no extra packages, the app's R is left untouched and final.
        if (extra.isEmpty()) return 0;
        String app = cfg("APP_PACKAGE");
        Path appR = rDir.resolve(app.replace('.', '/')).resolve("R.java");
        // Every nested class of the app's R loses final, and the file is written back before the
        // subclasses that need this are generated.
        String text = Files.readString(appR).replace("public static final class ", "public static class ");
        Files.writeString(appR, text);
        Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(text);
        List<String> types = new ArrayList<>();
        while (m.find()) types.add(m.group(1));
        int n = 0;
        // Packages are separated by commas and/or whitespace; empty names and the app package are
        // skipped.
        for (String pkg : extra.split("[,\\s]+")) {
            if (pkg.isEmpty() || pkg.equals(app)) continue;
            StringBuilder src = new StringBuilder("/* generated by tools/AndroidRes.java: the app's R under a module package */\npackage "
                    + pkg + ";\n\npublic final class R {\n");
            for (String t : types)
                src.append("  public static final class ").append(t).append(" extends ").append(app).append(".R.").append(t).append(" {}\n");
            src.append("}\n");
            Path out = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
            n++;
        }
        return n;
    }

    /** android.R.attr of the SDK the tests run on (android-all jar), name -> id */
    static Map<String, Integer> androidAttrIds(String androidAll) throws Exception {
        Map<String, Integer> ids = new HashMap<>();
        // A null parent keeps the app classpath out of the lookup, and the false flag loads
        // android.R$attr without initializing it.
        try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[]{Paths.get(androidAll).toUri().toURL()}, null)) {
            Class<?> c = Class.forName("android.R$attr", false, cl);
            for (java.lang.reflect.Field f : c.getFields())
                if (f.getType() == int.class) ids.put(f.getName(), f.getInt(null));
        }
        return ids;
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." in the manifest text, or null when there is none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest, StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parent directories, so each directory is
            // already empty when it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
