package ccd;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.ccd.common.enums.gen.LeftPaneModuleTypeEnum;
import com.ibm.ccd.modules.common.LeftPane;

import ccd.support.PageTestSupport;

/**
 * The static files under src/main/webapp against the page text under src/main/java: the pages
 * (those in the build and those still left out of it) and the HTML and script that the
 * project's own classes write. It reads the string literals of each source, finds the scripts,
 * style sheets and images the text loads and the script functions, constructors and objects it
 * calls, and checks that each path is served and each name is defined by a served script or by
 * the text itself.
 */
public class StaticFilesTest extends PageTestSupport {

    /** Stands for the Java code between two literals of a page: a name or value printed there. */
    private static final char GAP = '\u0000';

    private static final File PAGES = new File("src/main/java/jsp_servlet");
    private static final File CLASSES = new File("src/main/java/com/ibm/ccd");
    private static final File WEBAPP = new File("src/main/webapp");

    private static final Pattern HTML_COMMENT = Pattern.compile("<!--.*?-->", Pattern.DOTALL);
    private static final Pattern TAG = Pattern.compile("(?i)<(script|link|img|input|i?frame|body|table|t[dhr]|div)\\b([^>]*)");
    private static final Pattern ATTR = Pattern.compile("(?i)\\b(src|href|background)\\s*=\\s*[\"']?([^\"'\\s>\\u0000]+)");
    private static final Pattern STATIC_FILE = Pattern.compile("(?i).*\\.(js|css|gif|jpe?g|png|ico|html?|pdf)");
    private static final Pattern SCRIPT_PATH = Pattern.compile("[\"']((?:\\.\\.?/|/)[\\w./-]+\\.(?:gif|jpe?g|png|js|css))[\"']");

    private static final Pattern STYLE = Pattern.compile("(?is)<style\\b.*?</style\\s*>|\\bstyle\\s*=\\s*(?:\"[^\"\\u0000]*\"|'[^'\\u0000]*')");
    private static final Pattern SCRIPT = Pattern.compile("(?is)<script\\b[^>]*>(.*?)</script");
    private static final Pattern EVENT = Pattern.compile("(?i)\\bon[a-z]+\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");
    private static final Pattern JS_URL = Pattern.compile("(?i)javascript:([^\"\\n>]*)");
    private static final Pattern TIMER = Pattern.compile("set(?:Timeout|Interval)\\(\\s*([\"'])([^\"'\\n]*)\\1");
    private static final Pattern JS_COMMENT = Pattern.compile("(?s)/\\*.*?\\*/|(?<![:\\\\\"'])//[^\\n]*");
    private static final Pattern JS_STRING = Pattern.compile("\"(?:[^\"\\\\\\n]|\\\\.)*\"|'(?:[^'\\\\\\n]|\\\\.)*'");

    /** A call, written "name(" (or "name (" when not capitalized: prose like "Server (ms)" is not a call). */
    private static final Pattern CALL = Pattern.compile("(?<![\\w$.])(?:([a-z_$][\\w$]*)\\s*|([A-Z][\\w$]*))\\(");
    private static final Pattern OBJECT = Pattern.compile("(?<![\\w$.:])([A-Z][\\w$]*)\\.(?!(?:jsp|js|css|gif|html?|java)\\b)[A-Za-z_$]");
    private static final Pattern[] DEFINITION = {
        Pattern.compile("\\bfunction\\s+([A-Za-z_$][\\w$]*)"),
        Pattern.compile("(?<![\\w$.])([A-Za-z_$][\\w$]*)\\s*=(?!=)"),
        Pattern.compile("\\bvar\\s+([A-Za-z_$][\\w$]*)"),
        Pattern.compile("\\bwindow\\.([A-Za-z_$][\\w$]*)\\s*=(?!=)"),
    };
    private static final Pattern PARAMETERS = Pattern.compile("\\bfunction\\s*[\\w$]*\\s*\\(([^)]*)\\)");

    /** The names a browser defines: key words that take parentheses and the window's own. */
    private static final Set BUILT_IN = new HashSet(Arrays.asList(("if for while switch catch return function typeof"
            + " with do else in new delete void instanceof alert confirm prompt escape unescape encodeURI"
            + " encodeURIComponent decodeURI decodeURIComponent parseInt parseFloat isNaN isFinite eval setTimeout"
            + " setInterval clearTimeout clearInterval Array Object String Number Date RegExp Boolean Error"
            + " Function Image Option ActiveXObject XMLHttpRequest open close print focus blur scroll scrollTo"
            + " moveTo resizeTo showModalDialog Math JSON").split(" ")));

    /** Page text by source (the pieces X.2.java ... of a page joined to X.java), as literals. */
    private static final Map sources = new TreeMap();

    @BeforeClass
    public static void readSources() throws IOException {
        List files = new ArrayList();
        listJava(PAGES, files);
        listJava(CLASSES, files);
        Collections.sort(files, new Comparator() {
            public int compare(Object a, Object b) {
                return pieceOrder((File) a).compareTo(pieceOrder((File) b));
            }
        });
        for (int i = 0; i < files.size(); i++) {
            File f = (File) files.get(i);
            String key = f.getPath().replaceAll("\\.\\d+\\.java$", ".java");
            List literals = (List) sources.get(key);
            if (literals == null) {
                literals = new ArrayList();
                sources.put(key, literals);
            }
            literals.addAll(literals(read(f)));
        }
    }

    @Test
    public void everyPathThePagesLoadIsServed() throws Exception {
        signIn();
        Map paths = new TreeMap();
        for (Iterator it = sources.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            String key = (String) e.getKey();
            String text = join((List) e.getValue());
            boolean script = key.startsWith(new File(PAGES, "_js").getPath());
            for (Iterator p = loadedPaths(text, pageDir(key), script).iterator(); p.hasNext();) {
                paths.put(p.next(), key);
            }
        }
        assertTrue("no loaded paths found", paths.size() > 100);
        // the scripts of the left pane's modules, whose paths LeftPane puts together
        LeftPaneModuleTypeEnum[] modules = LeftPaneModuleTypeEnum.getEnums();
        for (int i = 0; i < modules.length; i++) {
            String[] scripts = LeftPane.getScriptIncludesFor(modules[i]);
            for (int j = 0; j < scripts.length; j++) {
                paths.put(scripts[j], "LeftPane");
            }
        }
        List missing = new ArrayList();
        for (Iterator it = paths.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            String path = (String) e.getKey();
            get(path);
            if (lastStatus() == 404 && !pageSource(path).isFile()) {
                missing.add(path + " (" + e.getValue() + ")");
            }
        }
        assertTrue("not served: " + missing, missing.isEmpty());
    }

    @Test
    public void everyFunctionThePagesCallIsDefined() throws Exception {
        // each source's script, the names it defines itself and those it gives every page
        Map scripts = new LinkedHashMap();
        Map ownNames = new HashMap();
        Set shared = new HashSet(BUILT_IN);
        // the classes write calls into the pages that define what they call
        Set pageNames = new HashSet();
        List madeNames = new ArrayList();
        for (Iterator it = sources.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            String key = (String) e.getKey();
            List literals = (List) e.getValue();
            String text = join(literals);
            boolean inClass = key.startsWith(CLASSES.getPath());
            madeNames.addAll(madeNames(literals, inClass));
            if (key.startsWith(new File(PAGES, "_js").getPath())) {
                // a page of /js is a served script
                String js = code(text, true);
                scripts.put(key, js);
                shared.addAll(definitions(js));
                continue;
            }
            String js = scriptOf(text, true);
            Set own = definitions(js);
            // a page writes some script blocks in another order than its literals stand, so
            // the functions it defines are taken from all its text
            own.addAll(find(DEFINITION[0], code(text, true)));
            scripts.put(key, js);
            ownNames.put(key, own);
            if (inClass) {
                // the classes write their functions into the pages that use them
                shared.addAll(own);
            } else {
                pageNames.addAll(own);
            }
        }
        List files = new ArrayList();
        listFiles(WEBAPP, files);
        for (int i = 0; i < files.size(); i++) {
            File f = (File) files.get(i);
            if (f.getName().endsWith(".js") || f.getName().endsWith(".jsp")) {
                String js = code(read(f), true);
                scripts.put(f.getPath(), js);
                shared.addAll(definitions(js));
            }
        }

        Map missing = new TreeMap();
        for (Iterator it = scripts.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            String js = (String) e.getValue();
            Set own = ownNames.containsKey(e.getKey()) ? (Set) ownNames.get(e.getKey()) : Collections.EMPTY_SET;
            if (((String) e.getKey()).startsWith(CLASSES.getPath())) {
                own = pageNames;
            }
            Set used = new TreeSet(find(CALL, js));
            used.addAll(find(OBJECT, js));
            for (Iterator u = used.iterator(); u.hasNext();) {
                String name = (String) u.next();
                if (!shared.contains(name) && !own.contains(name) && !isMade(name, madeNames)) {
                    Set users = (Set) missing.get(name);
                    if (users == null) {
                        users = new TreeSet();
                        missing.put(name, users);
                    }
                    users.add(new File((String) e.getKey()).getName());
                }
            }
        }
        assertTrue("called but not defined: " + missing, missing.isEmpty());
    }

    /**
     * The paths of the scripts, style sheets and images the text (a page's, or a script's when
     * script) loads, relative ones resolved against dir.
     */
    private static Set loadedPaths(String text, String dir, boolean script) {
        Set paths = new TreeSet();
        Matcher tag = TAG.matcher(HTML_COMMENT.matcher(text).replaceAll(""));
        while (tag.find()) {
            boolean scriptTag = tag.group(1).equalsIgnoreCase("script");
            boolean link = tag.group(1).equalsIgnoreCase("link");
            Matcher attr = ATTR.matcher(tag.group(2));
            while (attr.find()) {
                String value = attr.group(2);
                boolean href = attr.group(1).equalsIgnoreCase("href");
                if (href == link && (STATIC_FILE.matcher(value).matches() || scriptTag && value.endsWith(".jsp"))) {
                    addPath(paths, value, dir);
                }
            }
        }
        Matcher inScript = SCRIPT_PATH.matcher(script ? code(text, false) : scriptOf(text, false));
        while (inScript.find()) {
            addPath(paths, inScript.group(1), dir);
        }
        return paths;
    }

    private static void addPath(Set paths, String value, String dir) {
        if (value.indexOf(':') >= 0) {
            return;
        }
        if (!value.startsWith("/")) {
            if (dir == null) {
                return;
            }
            value = dir + value;
        }
        String resolved = value.replaceAll("/\\./", "/");
        while (!resolved.equals(value = resolved)) {
            resolved = value.replaceFirst("/[^/]+/\\.\\./", "/");
        }
        paths.add(value.replaceFirst("^/\\.\\./", "/"));
    }

    /**
     * The script of the text: its script elements, event handlers and javascript: links, without
     * comments and, when bare, with its strings emptied.
     */
    private static String scriptOf(String text, boolean bare) {
        StringBuffer sb = new StringBuffer();
        String html = STYLE.matcher(text).replaceAll("");
        Matcher m = SCRIPT.matcher(html);
        while (m.find()) {
            sb.append(code(m.group(1), bare)).append('\n');
        }
        m = EVENT.matcher(html);
        while (m.find()) {
            sb.append(code(m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3), bare)).append('\n');
        }
        m = JS_URL.matcher(html);
        while (m.find()) {
            sb.append(code(m.group(1), bare)).append('\n');
        }
        return sb.toString();
    }

    /** Script text without comments and, when bare, with its strings emptied but for the code that timers run. */
    private static String code(String js, boolean bare) {
        StringBuffer timers = new StringBuffer();
        Matcher m = TIMER.matcher(js);
        while (m.find()) {
            timers.append(m.group(2)).append('\n');
        }
        String code = JS_COMMENT.matcher(js).replaceAll("");
        return bare ? JS_STRING.matcher(code).replaceAll("\"\"") + "\n" + timers : code;
    }

    private static Set definitions(String js) {
        Set names = new HashSet();
        for (int i = 0; i < DEFINITION.length; i++) {
            names.addAll(find(DEFINITION[i], js));
        }
        Matcher m = PARAMETERS.matcher(js);
        while (m.find()) {
            String[] params = m.group(1).split(",");
            for (int i = 0; i < params.length; i++) {
                names.add(params[i].trim());
            }
        }
        return names;
    }

    /**
     * The prefix and suffix of each function name made at run time: a literal ending in
     * "function " (or, in a class, in the start of a name) followed by code and a literal
     * starting with the rest of the name and "(".
     */
    private static List madeNames(List literals, boolean inClass) {
        Pattern end = Pattern.compile(inClass ? "(function\\s+)?((?<![\\w$.])[A-Za-z_$][\\w$]*)?$" : "(function\\s+)([A-Za-z_$][\\w$]*)?$");
        Pattern start = Pattern.compile("^([\\w$]*)\\s*\\(");
        List made = new ArrayList();
        for (int i = 0; i + 1 < literals.size(); i++) {
            Matcher a = end.matcher((String) literals.get(i));
            Matcher b = start.matcher((String) literals.get(i + 1));
            if (a.find() && b.find()) {
                String prefix = a.group(2) == null ? "" : a.group(2);
                if (prefix.length() + b.group(1).length() > 0 && (a.group(1) != null || prefix.length() > 0)) {
                    made.add(new String[] { prefix, b.group(1) });
                }
            }
        }
        return made;
    }

    private static boolean isMade(String name, List made) {
        for (int i = 0; i < made.size(); i++) {
            String[] parts = (String[]) made.get(i);
            if (name.length() >= parts[0].length() + parts[1].length() && name.startsWith(parts[0]) && name.endsWith(parts[1])) {
                return true;
            }
        }
        return false;
    }

    private static Set find(Pattern p, String s) {
        Set found = new HashSet();
        Matcher m = p.matcher(s);
        while (m.find()) {
            found.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        return found;
    }

    /** The folder URL of the page a source compiles, e.g. "/spell/" for _spell/__spell_checker.java; null for a class. */
    private static String pageDir(String key) {
        if (!key.startsWith(PAGES.getPath())) {
            return null;
        }
        String rel = key.substring(PAGES.getPath().length());
        return rel.substring(0, rel.lastIndexOf('/') + 1).replaceAll("/_", "/");
    }

    /** The source of the page that serves path, /dir/name.jsp -> jsp_servlet/_dir/__name.java. */
    private static File pageSource(String path) {
        String[] parts = path.substring(1).split("/");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < parts.length - 1; i++) {
            sb.append('_').append(parts[i]).append('/');
        }
        sb.append("__").append(parts[parts.length - 1].replaceFirst("\\.jsp$", ".java"));
        return new File(PAGES, sb.toString());
    }

    private static String join(List literals) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < literals.size(); i++) {
            sb.append(literals.get(i)).append(GAP);
        }
        return sb.toString();
    }

    /**
     * The string literals of a Java source, decoded, in order; literals joined by + alone are one.
     * Comments and character literals are skipped.
     */
    static List literals(String src) {
        List out = new ArrayList();
        int last = -1;
        int i = 0;
        while (i < src.length()) {
            char c = src.charAt(i);
            if (src.startsWith("//", i)) {
                int j = src.indexOf('\n', i);
                i = j < 0 ? src.length() : j;
            } else if (src.startsWith("/*", i)) {
                int j = src.indexOf("*/", i + 2);
                i = j < 0 ? src.length() : j + 2;
            } else if (c == '\'') {
                int j = i + 1;
                while (src.charAt(j) != '\'') {
                    j += src.charAt(j) == '\\' ? 2 : 1;
                }
                i = j + 1;
            } else if (c == '"') {
                StringBuffer sb = new StringBuffer();
                int j = i + 1;
                while (src.charAt(j) != '"') {
                    char d = src.charAt(j);
                    if (d != '\\') {
                        sb.append(d);
                        j++;
                        continue;
                    }
                    char e = src.charAt(j + 1);
                    if (e == 'u') {
                        int k = j + 2;
                        while (src.charAt(k) == 'u') {
                            k++;
                        }
                        sb.append((char) Integer.parseInt(src.substring(k, k + 4), 16));
                        j = k + 4;
                    } else if (e >= '0' && e <= '7') {
                        int k = j + 1;
                        while (k < j + 4 && src.charAt(k) >= '0' && src.charAt(k) <= '7') {
                            k++;
                        }
                        sb.append((char) Integer.parseInt(src.substring(j + 1, k), 8));
                        j = k;
                    } else {
                        int at = "ntrbf".indexOf(e);
                        sb.append(at >= 0 ? "\n\t\r\b\f".charAt(at) : e);
                        j += 2;
                    }
                }
                if (last >= 0 && !out.isEmpty() && src.substring(last, i).trim().equals("+")) {
                    out.set(out.size() - 1, out.get(out.size() - 1) + sb.toString());
                } else {
                    out.add(sb.toString());
                }
                i = j + 1;
                last = i;
            } else {
                i++;
            }
        }
        return out;
    }

    /** X.java, then its pieces X.2.java, X.3.java ... in order. */
    private static String pieceOrder(File f) {
        String path = f.getPath();
        return path.matches(".*\\.\\d+\\.java") ? path.replaceFirst("\\.(\\d+)\\.java$", ".java $1") : path + " 1";
    }

    private static void listJava(File dir, List files) {
        File[] list = dir.listFiles();
        for (int i = 0; list != null && i < list.length; i++) {
            if (list[i].isDirectory()) {
                listJava(list[i], files);
            } else if (list[i].getName().endsWith(".java")) {
                files.add(list[i]);
            }
        }
    }

    private static void listFiles(File dir, List files) {
        File[] list = dir.listFiles();
        for (int i = 0; list != null && i < list.length; i++) {
            if (list[i].isDirectory()) {
                listFiles(list[i], files);
            } else {
                files.add(list[i]);
            }
        }
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), Charset.forName("ISO-8859-1"));
    }
}
