/*
 * Prepares Android resources and library classes for a plain JVM build, with main driving every
 * step in a fixed order. It reads the AAR lists from the target directory and unpacks each AAR and
 * its jars into the class output. It rewrites each AAR's res tree into a form aapt v1 accepts,
 * then pins the app's resource ids to the committed R.java through a generated public.xml. It runs
 * aapt once over every resource directory, removes the app R.java that aapt generates, and
 * compares the R.txt symbols with the committed ids. Every helper resolves paths under the static
 * target, so main must set that path first.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The Android part of the Maven build, run before javac: puts the AARs' classes on the class path,
 * compiles src/main/res with every AAR's resources through Debian's aapt v1 into target/resources.ap_
 * (the APK Robolectric loads), writes the library R classes, and fails when a compiled id differs from
 * the committed R.java. Usage: java build-tools/AndroidBuild.java target
 */
public class AndroidBuild {
    /**
     * Locates the committed R.java and also the copy of it that aapt generates under -J, so both
     * paths follow from this one value.
     */
    static final String APP = "au.dralatro.nicolas.pieces.cursor_livestock";
    /**
     * Passed to aapt as an -I include, so its resources are only referenced and are never
     * packaged; android-ext is listed before it.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Output root taken from args[0]; assigned before any helper runs, since aars, unpack and
     * frameworkExtension all resolve under it.
     */
    static Path target;

    public static void main(String[] args) throws Exception {
        target = Paths.get(args[0]);
        List<Path> aars = aars("aars.txt");
        List<Path> testAars = aars("aars-test.txt");
        // A test AAR that is also a main dependency is unpacked once, into classes, and not a
        // second time into test-classes.
        testAars.removeAll(aars);
        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // Consumers before their dependencies: material's resources win a clash.
        aars.sort(Comparator.comparing(p -> p.getFileName().toString().startsWith("material-") ? 0 : 1));
        for (Path aar : aars) {
            Path dir = unpack(aar, target.resolve("classes"));
            // An AAR with no res directory, or an empty one, adds no -S directory.
            if (Files.isDirectory(dir.resolve("res")) && list(dir.resolve("res")).size() > 0) {
                resDirs.add(rewrite(dir.resolve("res"), target.resolve("aar-res").resolve(dir.getFileName())));
            }
            // Every AAR must contain AndroidManifest.xml; readString throws when it is absent,
            // which stops the build.
            String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            // Each distinct package goes to --extra-packages so aapt writes an R class for it; the
            // contains check keeps a package shared by several AARs from being listed twice.
            if (m.find() && !packages.contains(m.group(1))) {
                packages.add(m.group(1));
            }
        }
        for (Path aar : testAars) {
            unpack(aar, target.resolve("test-classes"));
        }
        // The committed ids are read before writePublic, because public.xml pins names to exactly
        // these values.
        Map<String, String> ids = readRJava(Paths.get("src/main/java", APP.replace('.', '/'), "R.java"));
        Path generatedRes = target.resolve("generated-res");
        // The public.xml written here lands in generated-res/values, which is passed below as its
        // own -S directory.
        writePublic(Paths.get("src/main/res"), ids, generatedRes.resolve("values"));
        Path ext = frameworkExtension();
        Path gen = target.resolve("generated-sources/r");
        // Clearing the directory first keeps R classes of AARs that are no longer listed from
        // lingering among the generated sources.
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "--non-constant-id", "--no-version-vectors", "-M", "src/main/AndroidManifest.xml",
                "-I", ext.toString(), "-I", FRAMEWORK, "-S", generatedRes.toString()));
        if (Files.isDirectory(Paths.get("src/main/res"))) {
            // Inserting at index 4 places the flag among the leading options, so src/main/res
            // becomes the first -S, ahead of generated-res and every AAR directory, in the same
            // first-listed-wins order the AAR sort relies on.
            cmd.addAll(4, List.of("-S", "src/main/res"));
        }
        for (Path dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir.toString());
        }
        if (Files.isDirectory(Paths.get("src/main/assets"))) {
            cmd.addAll(List.of("-A", "src/main/assets"));
        }
        // --output-text-symbols writes R.txt into target, where checkIds reads it; -F writes the
        // resources.ap_ package.
        cmd.addAll(List.of("-m", "-J", gen.toString(), "--extra-packages", String.join(":", packages),
                "--output-text-symbols", target.toString(), "-F", target.resolve("resources.ap_").toString()));
        run(cmd);
        // The committed R.java stays the app's R class.
        Files.delete(gen.resolve(APP.replace('.', '/')).resolve("R.java"));
        checkIds(ids, target.resolve("R.txt"));
    }

    /**
     * Reads a list joined with the platform path separator and keeps only entries ending in .aar.
     * A missing list file gives an empty list, and the list is mutable because main sorts it and
     * calls removeAll on it.
     */
    static List<Path> aars(String file) throws IOException {
        Path list = target.resolve(file);
        if (!Files.exists(list)) {
            return new ArrayList<>();
        }
        return Arrays.stream(Files.readString(list).trim().split(File.pathSeparator))
                .filter(s -> s.endsWith(".aar")).map(Paths::get).collect(Collectors.toCollection(ArrayList::new));
    }

    /** Unzips an AAR under target/aar and its classes.jar and libs/*.jar into classes. */
    static Path unpack(Path aar, Path classes) throws IOException {
        // For example, material-1.2.aar unpacks into target/aar/material-1.2.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(name);
        Path done = dir.resolve(".unpacked");
        // The marker is written only after every jar is extracted, so a run interrupted midway
        // leaves no marker and the next run repeats the work; checking classes as well repeats the
        // jar extraction after the class output has been deleted.
        if (Files.exists(done) && Files.exists(classes)) {
            return dir;
        }
        unzip(aar, dir);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) {
            jars.add(dir.resolve("classes.jar"));
        }
        if (Files.isDirectory(dir.resolve("libs"))) {
            jars.addAll(list(dir.resolve("libs")));
        }
        for (Path jar : jars) {
            unzip(jar, classes);
        }
        Files.writeString(done, "");
        return dir;
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Each entry name is resolved under the destination and normalized.
                Path out = into.resolve(e.getName()).normalize();
                // Since && binds tighter than ||, this skips directory entries plus files that are
                // both under META-INF/ and end in .SF; parent directories are made below when
                // needed.
                if (e.isDirectory() || e.getName().startsWith("META-INF/") && e.getName().endsWith(".SF")) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // Copies only the current entry's bytes; when jars hold the same path, the jar
                // unzipped last wins.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Copies an AAR's res, rewriting what only AAPT2 reads into forms aapt v1 takes. */
    static Path rewrite(Path res, Path out) throws Exception {
        // Clearing the destination first removes files that an earlier unpack of this AAR left
        // behind.
        deleteTree(out);
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
        Map<Path, String> files = new LinkedHashMap<>();
        // Two passes: the first collects every macro from all files and strips the definitions, so
        // a reference can be expanded even when its definition sits in a file walked later.
        for (Path f : walk(res)) {
            if (!f.toString().endsWith(".xml")) {
                Files.createDirectories(out.resolve(res.relativize(f)).getParent());
                Files.copy(f, out.resolve(res.relativize(f)));
                continue;
            }
            String text = Files.readString(f, StandardCharsets.UTF_8);
            Matcher m = macro.matcher(text);
            while (m.find()) {
                macros.put(m.group(1), m.group(2));
            }
            // replaceAll resets the matcher and removes every macro definition, together with the
            // whitespace before it.
            files.put(res.relativize(f), m.replaceAll(""));
        }
        for (Map.Entry<Path, String> e : files.entrySet()) {
            String text = e.getValue();
            // Repeats because a macro body may itself refer to a macro. For example, with a
            // defined as @macro/b and b as 8dp, the first pass gives @macro/b and the second gives
            // 8dp.
            while (text.contains("@macro/")) {
                Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(text);
                text = m.replaceAll(r -> Matcher.quoteReplacement(macros.get(r.group(1))));
            }
            // <id name="x"/> becomes <item type="id" name="x"/>, a dimen of 50% becomes an
            // item-typed dimen, and the format attribute is dropped from redeclared android:
            // attrs.
            text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<dimen name=\"([^\"]+)\">([\\d.]+%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>")
                    .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
            // Path.startsWith compares whole name elements, so this matches files directly under
            // layout/ but not layout-land/.
            if (e.getKey().startsWith("layout")) {
                // Turns references into declarations, so ids that the layouts only refer to are
                // still created.
                text = text.replace("\"@id/", "\"@+id/");
            }
            Path f = out.resolve(e.getKey());
            Files.createDirectories(f.getParent());
            Files.writeString(f, text, StandardCharsets.UTF_8);
            // The file is written first because extractInline parses it again from disk and
            // overwrites it.
            if (text.contains("<aapt:attr")) {
                extractInline(f, out);
            }
        }
        return out;
    }

    /** Moves each inline aapt:attr child into a file of its own and refers to it. */
    static void extractInline(Path file, Path res) throws Exception {
        // Namespace awareness is required for getElementsByTagNameNS to find aapt:attr by its
        // namespace URI.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(file.toFile());
        NodeList inline = doc.getElementsByTagNameNS("http://schemas.android.com/aapt", "attr");
        String base = file.getFileName().toString().replace(".xml", "");
        // The NodeList is live and shrinks as each attr is removed, so walking backwards keeps the
        // remaining indexes valid. A file avd.xml with two inline attrs yields avd__1 and then
        // avd__0.
        for (int i = inline.getLength() - 1; i >= 0; i--) {
            Element attr = (Element) inline.item(i);
            Element child = null;
            // When there are several element children, the last one is kept.
            for (Node n = attr.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    child = (Element) n;
                }
            }
            String name = attr.getAttribute("name");
            // Only android:drawable goes to drawable; any other attribute name is filed under
            // animator.
            String type = name.equals("android:drawable") ? "drawable" : "animator";
            String ref = base + "__" + i;
            Document own = factory.newDocumentBuilder().newDocument();
            Element root = (Element) own.importNode(child, true);
            // The imported element loses the namespace declarations of its old ancestors, so the
            // android prefix is declared again on the new root.
            root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", "http://schemas.android.com/apk/res/android");
            own.appendChild(root);
            Path dir = res.resolve(type);
            Files.createDirectories(dir);
            write(own, dir.resolve(ref + ".xml"));
            Element parent = (Element) attr.getParentNode();
            // The inline child is replaced by an ordinary attribute such as
            // android:drawable="@drawable/avd__0".
            parent.setAttributeNS("http://schemas.android.com/apk/res/android", name, "@" + type + "/" + ref);
            parent.removeChild(attr);
        }
        write(doc, file);
    }

    static void write(Document doc, Path file) throws Exception {
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(file.toFile()));
    }

    /** type/name -> id of every field of the committed R.java. */
    static Map<String, String> readRJava(Path r) throws IOException {
        // A TreeMap keeps the keys sorted, so public.xml comes out in the same order on every run.
        Map<String, String> ids = new TreeMap<>();
        String type = null;
        for (String line : Files.readAllLines(r)) {
            Matcher c = Pattern.compile("static final class (\\w+)").matcher(line);
            // Only lines of the form static int name = 0x...; with lowercase hex digits count, and
            // each field is keyed under the last class line seen, as in layout/activity_main.
            Matcher f = Pattern.compile("static int (\\w+) = (0x[0-9a-f]+);").matcher(line);
            if (c.find()) {
                type = c.group(1);
            } else if (f.find()) {
                ids.put(type + "/" + f.group(1), f.group(2));
            }
        }
        return ids;
    }

    /**
     * Pins every resource that src/main/res defines to the id R.java gives it. aapt refuses a public
     * entry for what nothing defines, so only defined names are written; ids that only layouts make
     * with @+id/ are declared as values too, since aapt checks public entries before it reads layouts.
     */
    static void writePublic(Path res, Map<String, String> ids, Path out) throws IOException {
        // Maps a key in R field form to the name as written in XML, for example string/a_b to a.b,
        // because R fields use underscores where the XML name has dots.
        Map<String, String> defined = new HashMap<>();
        Set<String> layoutIds = new TreeSet<>();
        Pattern value = Pattern.compile("<(string|color|style|dimen|bool|integer|string-array|plurals|item)\\s[^>]*?name=\"([^\"]+)\"[^>]*>");
        for (Path f : walk(res)) {
            // Strips qualifiers: values-fr gives values, and drawable-hdpi gives drawable.
            String folder = f.getParent().getFileName().toString().replaceAll("-.*", "");
            // A non-XML file such as a PNG is read as empty, so only its file name counts.
            String text = f.toString().endsWith(".xml") ? Files.readString(f, StandardCharsets.UTF_8) : "";
            if (folder.equals("values")) {
                Matcher m = value.matcher(text);
                while (m.find()) {
                    Matcher t = Pattern.compile("type=\"(\\w+)\"").matcher(m.group());
                    // An item takes its type attribute, string-array becomes array, and any other
                    // tag keeps its own name; so <item type="id" name="x"> gives id/x.
                    String type = m.group(1).equals("item") && t.find() ? t.group(1)
                            : m.group(1).equals("string-array") ? "array" : m.group(1);
                    defined.put(type + "/" + m.group(2).replace('.', '_'), m.group(2));
                }
            } else {
                // Everything from the first dot is dropped, so btn.9.png gives drawable/btn.
                String name = f.getFileName().toString().replaceAll("\\..*", "");
                defined.put(folder + "/" + name, name);
            }
            // Scans every XML file, not only layouts, for @+id declarations.
            Matcher m = Pattern.compile("@\\+id/(\\w+)").matcher(text);
            while (m.find()) {
                layoutIds.add(m.group(1));
                defined.put("id/" + m.group(1), m.group(1));
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : layoutIds) {
            xml.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        }
        // Only names that both R.java lists and src/main/res defines get a public entry.
        for (Map.Entry<String, String> e : ids.entrySet()) {
            if (defined.containsKey(e.getKey())) {
                xml.append("    <public type=\"").append(e.getKey().split("/")[0]).append("\" name=\"")
                        .append(defined.get(e.getKey()))
                        .append("\" id=\"").append(e.getValue()).append("\"/>\n");
            }
        }
        Files.createDirectories(out);
        Files.writeString(out.resolve("public.xml"), xml.append("</resources>\n"));
    }

    /** API 30-35 framework attributes the AARs use, which the API 29 framework-res lacks, with their real ids. */
    static Path frameworkExtension() throws Exception {
        // Rebuilt on every run from build-tools/android-ext; main passes it as the first -I, ahead
        // of FRAMEWORK.
        Path apk = target.resolve("android-ext.apk");
        run(List.of("aapt", "package", "-f", "-x", "-M", "build-tools/android-ext/AndroidManifest.xml",
                "-S", "build-tools/android-ext/res", "-F", apk.toString()));
        return apk;
    }

    /**
     * An R.txt line such as int string app_name 0x... splits into kind, type, name and value.
     * Styleable int[] lines fail the int test and are skipped, as are names absent from R.java.
     * Every mismatch is collected before the single failure.
     */
    static void checkIds(Map<String, String> ids, Path rTxt) throws IOException {
        List<String> wrong = new ArrayList<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] p = line.split(" ");
            String key = p[1] + "/" + p[2];
            if (p[0].equals("int") && ids.containsKey(key) && !ids.get(key).equals(p[3])) {
                wrong.add(key + " is " + p[3] + ", R.java says " + ids.get(key));
            }
        }
        if (!wrong.isEmpty()) {
            throw new IllegalStateException("Resource ids differ from R.java:\n" + String.join("\n", wrong));
        }
    }

    static void run(List<String> cmd) throws Exception {
        // Merging stderr into stdout lets one reader drain both streams, so the process cannot
        // stall on a full, unread pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        try (BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            // aapt warns at each use of an attribute the android-ext package adds; the rest is shown.
            out.lines().filter(l -> !l.contains("is beyond type entryCount") && !l.contains("entry count inconsistent"))
                    .forEach(System.out::println);
        }
        // waitFor runs only after the output has been read to its end.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("failed: " + String.join(" ", cmd).substring(0, 200));
        }
    }

    /**
     * Sorting gives the libs jars a fixed order, which decides which copy of a duplicate class is
     * unzipped last.
     */
    static List<Path> list(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.sorted().collect(Collectors.toList());
        }
    }

    /**
     * A missing directory gives an empty list; the regular files come back sorted by path.
     */
    static List<Path> walk(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                // Reverse order visits children before their parents, so each directory is already
                // empty when it is deleted.
                for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                    Files.delete(p);
                }
            }
        }
    }
}
