/*
 * main drives the whole step in one pass over target. It clears the generated folders, unpacks
 * each AAR, stages every res folder through copyRes, and records each library's R.txt under the
 * package named in its manifest. It then runs aapt once over the app's and all libraries' res.
 * Only after aapt has written target/R.txt can readSymbols turn it into a lookup. writeLibraryR
 * uses that lookup to give each library an R whose fields carry the app's final values. copyTree,
 * unzip and deleteTree are file helpers shared by these steps.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources (there is no Android Gradle plugin here):
 * unpacks the AARs in target/aar-files, puts their classes into target/classes, links the app's
 * and the libraries' resources with Debian's aapt into target/resources.ap_ and the app's R,
 * writes one R class per library package with the app's final ids, and writes the
 * test_config.properties that Robolectric reads.
 */
public class AndroidResources {
    /**
     * Passed to aapt with -I, so android: attributes and platform resources referenced from the
     * manifest and res files resolve against this package's ids.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Matches a self-closing declaration such as <id name="toolbar"/>; copyRes rewrites it to
     * <item type="id" name="toolbar"/>.
     */
    static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
    /**
     * Matches a whole <attr> tag whose name starts with android:. copyRes strips its format with
     * FORMAT, so <attr name="android:textColor" format="color"/> becomes <attr
     * name="android:textColor"/>.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr [^>]*name=\"android:[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    /**
     * find() takes the first package="..." in the manifest text.
     */
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    /**
     * Anchored at the end of a res folder name: values-v31 gives 31, while values-night stays
     * unmatched.
     */
    static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)$");

    public static void main(String[] args) throws Exception {
        // args[0] is the project root; without it this throws ArrayIndexOutOfBoundsException.
        Path base = Path.of(args[0]);
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path resWork = target.resolve("res-work");
        Path assets = target.resolve("assets");
        Path rOut = target.resolve("generated-sources/r");
        // classes is only created, never cleared, because it also holds the compiled output.
        Files.createDirectories(classes);
        // resWork is only deleted, because copyRes recreates its subfolders. Clearing these three
        // keeps a resource, asset or R removed since the last run from reaching aapt or the
        // compiler.
        deleteTree(resWork);
        deleteTree(assets);
        deleteTree(rOut);
        Files.createDirectories(assets);
        Files.createDirectories(rOut);

        List<Path> libRes = new ArrayList<>();
        Map<String, Path> libSymbols = new LinkedHashMap<>();
        List<Path> aars;
        // Sorted, so the library order, and with it the order of the -S folders and of libSymbols,
        // is the same on every run.
        try (Stream<Path> s = Files.list(target.resolve("aar-files"))) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        for (Path aar : aars) {
            // Only a trailing .aar is cut, so appcompat-1.2.0.aar unpacks into
            // target/aar/appcompat-1.2.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aar").resolve(name);
            // The unpacked folder acts as a marker: an AAR found there is not unzipped again and
            // its jars are not recopied into classes. Its res, assets and R.txt below are still
            // collected on every run, since resWork and assets were just cleared.
            if (!Files.isDirectory(dir)) {
                unzip(Files.newInputStream(aar), dir);
                Path jar = dir.resolve("classes.jar");
                // Jars unpack straight into target/classes with REPLACE_EXISTING, so a class
                // present in two jars ends up as the copy unzipped last.
                if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes);
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        for (Path l : s.filter(p -> p.toString().endsWith(".jar")).toList()) {
                            unzip(Files.newInputStream(l), classes);
                        }
                    }
                }
            }
            if (Files.isDirectory(dir.resolve("res"))) {
                Path copy = resWork.resolve(name);
                // true turns on the XML rewriting in copyRes for library files.
                copyRes(dir.resolve("res"), copy, true);
                libRes.add(copy);
            }
            // All AARs share one assets folder, so a same-named file from a later AAR replaces an
            // earlier one.
            if (Files.isDirectory(dir.resolve("assets"))) copyTree(dir.resolve("assets"), assets);
            Path symbols = dir.resolve("R.txt");
            Matcher m = PACKAGE.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            // A library whose R.txt is missing, empty or whose manifest has no package gets no R.
            // A package seen twice keeps its first place in the map but the later R.txt.
            if (Files.exists(symbols) && Files.size(symbols) > 0 && m.find()) {
                libSymbols.put(m.group(1), symbols);
            }
        }
        Path appRes = base.resolve("src/main/res");
        // Copied after every library's assets, so an app asset replaces a library's file of the
        // same name.
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            copyTree(base.resolve("src/main/assets"), assets);
        }

        // -f overwrites existing outputs and -m writes R.java into package folders under -J.
        // --auto-add-overlay lets a later -S folder add resources, and --no-crunch leaves PNGs
        // unprocessed.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m",
                "--auto-add-overlay", "--no-crunch",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString()));
        if (Files.isDirectory(appRes)) {
            Path copy = resWork.resolve("app");
            // false copies the app's files unchanged, apart from dropping folders qualified above
            // v29.
            copyRes(appRes, copy, false);
            cmd.addAll(List.of("-S", copy.toString()));
        }
        // The app's res goes first, then each library's in sorted order.
        for (Path r : libRes) cmd.addAll(List.of("-S", r.toString()));
        // --output-text-symbols writes target/R.txt, which is read just below. -J writes the app's
        // R.java under rOut, and -F writes the resource package that the config points to.
        cmd.addAll(List.of("-A", assets.toString(), "-I", FRAMEWORK,
                "-J", rOut.toString(), "--output-text-symbols", target.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's messages to the build log. A nonzero exit stops here, before any
        // stale R.txt could be read.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> appIds = readSymbols(target.resolve("R.txt"));
        String appPackage = "com.ia.helper";
        for (Map.Entry<String, Path> lib : libSymbols.entrySet()) {
            // A library declaring the app's own package is skipped, because its R.java would land
            // on the same path as the one aapt wrote and replace it.
            if (lib.getKey().equals(appPackage)) continue;
            writeLibraryR(lib.getKey(), lib.getValue(), appIds, rOut);
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Paths are written as resolved from args[0], so they are relative when args[0] is.
        Files.writeString(config,
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                        + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                        + "android_custom_package=" + appPackage + "\n");
    }

    /** "type name" -> value, from an R.txt such as "int id toolbar 0x7f0800a1". */
    static Map<String, String> readSymbols(Path file) throws IOException {
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(file)) {
            // The limit of 4 keeps an array value whole: "int[] styleable View { 0x0101, 0x7f03 }"
            // gives the key "styleable View" and the value "{ 0x0101, 0x7f03 }". Shorter lines are
            // skipped, and a repeated key keeps its last value.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) ids.put(parts[1] + " " + parts[2], parts[3]);
        }
        return ids;
    }

    static void writeLibraryR(String pkg, Path symbols, Map<String, String> appIds, Path out)
            throws IOException {
        // A TreeMap, so the nested classes come out sorted by type name, such as attr before id
        // before styleable.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(symbols)) {
            String[] parts = line.split(" ", 4);
            if (parts.length < 4) continue;
            // Values always come from the app's table, so a library's R carries the ids aapt
            // assigned in this link. A library symbol absent from the app's table is left out of
            // the library's R.
            String value = appIds.get(parts[1] + " " + parts[2]);
            if (value == null) continue;
            // Any type other than int[] is written as int.
            String javaType = parts[0].equals("int[]") ? "int[]" : "int";
            types.computeIfAbsent(parts[1], k -> new StringBuilder())
                    .append("        public static final ").append(javaType).append(' ')
                    .append(parts[2]).append(" = ").append(value.replace("{", "new int[]{"))
                    .append(";\n");
        }
        // For package x.y this yields: package x.y; public final class R { public static final
        // class id { public static final int toolbar = 0x7f0800a1; } }.
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("    public static final class ").append(t.getKey()).append(" {\n")
                    .append(t.getValue()).append("    }\n");
        }
        src.append("}\n");
        // For androidx.appcompat the file is rOut/androidx/appcompat/R.java.
        Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src.toString());
    }

    /** Copies a res folder, rewriting library files into what aapt 1 (API 29) accepts. */
    static void copyRes(Path from, Path to, boolean library) throws IOException {
        try (Stream<Path> dirs = Files.list(from)) {
            for (Path dir : dirs.toList()) {
                Matcher api = API_QUALIFIER.matcher(dir.getFileName().toString());
                // A folder whose qualifier is above 29, such as values-v31 or values-night-v31, is
                // left out whole. drawable-v21 and unqualified folders are kept.
                if (api.find() && Integer.parseInt(api.group(1)) > 29) continue;
                Path dest = to.resolve(dir.getFileName().toString());
                Files.createDirectories(dest);
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : files.toList()) {
                        Path d = dest.resolve(f.getFileName().toString());
                        // App files and non-XML files such as PNGs are copied byte for byte.
                        if (!library || !f.toString().endsWith(".xml")) {
                            Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING);
                            continue;
                        }
                        String xml = Files.readString(f, StandardCharsets.UTF_8);
                        xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
                        xml = ANDROID_ATTR.matcher(xml).replaceAll(
                                m -> Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
                        // A reference such as "@id/title" or >@id/title becomes @+id/title, so
                        // aapt creates an id that the copied files reference but never declare.
                        xml = xml.replace("\"@id/", "\"@+id/").replace(">@id/", ">@+id/");
                        Files.writeString(d, xml, StandardCharsets.UTF_8);
                    }
                }
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.toList()) {
                // The relative part is kept, so from/x/y.txt lands at to/x/y.txt. Files.walk lists
                // a folder before its contents, so the folder exists before its files are copied.
                Path d = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(d);
                else Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzip(InputStream in, Path to) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // && binds tighter than ||: directories are skipped, and so is every META-INF
                // entry except *.kotlin_module. META-INF/MANIFEST.MF is dropped, while
                // META-INF/core.kotlin_module is kept.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")
                        && !e.getName().endsWith(".kotlin_module")) continue;
                Path d = to.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves to, such as ../x.class, is skipped.
                if (!d.startsWith(to)) continue;
                // Folders are created here, because directory entries were skipped above.
                Files.createDirectories(d.getParent());
                // Files.copy reads the zip stream only to the end of the current entry and leaves
                // it open, so getNextEntry can continue. The outer stream is closed with the
                // ZipInputStream.
                Files.copy(zip, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        // A folder that is already gone is left as is.
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Descending order puts dir/a/b before dir/a and dir/a before dir, so each folder is
            // empty when it is deleted.
            for (Path p : s.sorted((a, b) -> b.compareTo(a)).toList()) Files.delete(p);
        }
    }
}
