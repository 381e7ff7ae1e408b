#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks each AAR's classes (classes.jar, libs/*.jar) into target/classes; test-only AARs into
   target/test-classes.
2. Rewrites each AAR's res for Debian's aapt1, then compiles the app's res and assets with them into
   target/resources.ap_, writes R for the app and for each library package.
3. Writes com/android/tools/test_config.properties so that Robolectric finds the app.

Arguments: the target directory, the android-all jar.
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile
from xml.dom import minidom

TARGET = os.path.abspath(sys.argv[1])
ANDROID_ALL = sys.argv[2]
BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SOURCE_ROOTS = [os.path.join(BASE, r) for r in ["src/main/java", "stubs"] + sys.argv[3:]]
APP_PACKAGE = "com.easy.quranapp.onetooneclass"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
TEST_AARS = ("/androidx/test/",)
WORK = os.path.join(TARGET, "android")


def run(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("prepare.py: failed: " + " ".join(cmd[:3]))
    return r.stdout


def stamp_ok(path, key):
    return os.path.isfile(path) and open(path).read() == key


def aar_name(path):
    parts = path.split(os.sep)
    return parts[-4] + "_" + parts[-3]  # group tail + artifact


def unpack_classes(aar, dest):
    written = []
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
        for jar in jars:
            tmp = os.path.join(WORK, "tmp.jar")
            with open(tmp, "wb") as f:
                f.write(z.read(jar))
            with zipfile.ZipFile(tmp) as j:
                for n in j.namelist():
                    if n.endswith("/") or n.startswith("META-INF/") and not n.endswith(".kotlin_module"):
                        continue
                    out = os.path.join(dest, n)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, "wb") as f:
                        f.write(j.read(n))
                    written.append(n)
    return written


def drop_stale(dest):
    """Deletes from dest every file that no AAR put there: the classes of sources since moved or gone."""
    keep = set()
    for fn in os.listdir(dest):
        if fn.startswith(".aar-"):
            keep.update(open(os.path.join(dest, fn)).read().split("\n")[1:])
    for dp, _, fns in os.walk(dest):
        for fn in fns:
            rel = os.path.relpath(os.path.join(dp, fn), dest)
            if not fn.startswith(".aar-") and rel not in keep:
                os.remove(os.path.join(dp, fn))


# ---- aapt1 rewrites of library res --------------------------------------------------------------

MACROS = {}
ANIM_ROOTS = {"objectAnimator", "animator", "set", "propertyValuesHolder"}
INTERP_ROOTS = {"pathInterpolator"}


def rewrite_values(text):
    text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>([^<]*%)</dimen>", r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r"<overlayable\b.*?</overlayable>", "", text, flags=re.S)

    def styleable(m):
        return re.sub(r"<attr\b[^>]*name=\"android:[^>]*>",
                      lambda a: re.sub(r"\s+format=\"[^\"]*\"", "", a.group(0)), m.group(0))
    return re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, text, flags=re.S)


def extract_inline(path, text, out_res):
    """Moves inline <aapt:attr> resources into files of their own."""
    if "aapt:attr" not in text:
        return text
    doc = minidom.parseString(text.encode())
    base = os.path.splitext(os.path.basename(path))[0]
    count = [0]

    def walk(node):
        for child in list(node.childNodes):
            if child.nodeType != child.ELEMENT_NODE:
                continue
            if child.tagName == "aapt:attr":
                attr = child.getAttribute("name")
                inner = [c for c in child.childNodes if c.nodeType == c.ELEMENT_NODE][0]
                walk(inner)
                kind = "animator" if inner.tagName in ANIM_ROOTS else \
                    "interpolator" if inner.tagName in INTERP_ROOTS else "drawable"
                count[0] += 1
                name = "%s__%d" % (base, count[0])
                for prefix, uri in (("android", "http://schemas.android.com/apk/res/android"),
                                    ("app", "http://schemas.android.com/apk/res-auto")):
                    inner.setAttribute("xmlns:" + prefix, uri)
                os.makedirs(os.path.join(out_res, kind), exist_ok=True)
                with open(os.path.join(out_res, kind, name + ".xml"), "w") as f:
                    f.write('<?xml version="1.0" encoding="utf-8"?>\n' + inner.toxml())
                node.setAttribute(attr, "@%s/%s" % (kind, name))
                node.removeChild(child)
            else:
                walk(child)
    walk(doc.documentElement)
    doc.documentElement.removeAttribute("xmlns:aapt")
    return doc.documentElement.toxml()


def rewrite_res(src, dest):
    for d in sorted(os.listdir(src)):
        for fn in sorted(os.listdir(os.path.join(src, d))):
            path = os.path.join(src, d, fn)
            out_dir = os.path.join(dest, d)
            os.makedirs(out_dir, exist_ok=True)
            out = os.path.join(out_dir, re.sub(r"[^a-z0-9_.]", "_", fn.lower()))
            if not fn.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            for name, value in MACROS.items():
                text = text.replace("@macro/" + name, value)
            if d.startswith("values"):
                text = rewrite_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
                text = extract_inline(path, text, dest)
            with open(out, "w", encoding="utf-8") as f:
                f.write(text)


# ---- the stub android package: framework resources newer than framework-res.apk (API 29) ---------

def android_stub():
    apk = os.path.join(WORK, "android-stub.apk")
    if os.path.isfile(apk):
        return apk
    old = set(re.findall(r"spec resource 0x01[0-9a-f]{6} android:(\w+/\w+)",
                         run(["aapt", "dump", "resources", FRAMEWORK]).replace("^attr-private", "attr")))
    classes = [n[:-6] for n in zipfile.ZipFile(ANDROID_ALL).namelist()
               if re.fullmatch(r"android/R\$\w+\.class", n)]
    out = run(["javap", "-constants", "-classpath", ANDROID_ALL] + classes)
    values, kind = [], None
    for line in out.splitlines():
        m = re.match(r"public final class android\.R\$(\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s+public static final int (\w+) = (-?\d+);", line)
        if not m or kind == "styleable" or kind + "/" + m.group(1) in old:
            continue
        name, rid = m.group(1), int(m.group(2)) & 0xffffffff
        values.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, rid))
        values.append({
            "attr": '<attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>',
            "color": '<color name="%s">#ff000000</color>',
            "dimen": '<dimen name="%s">0dp</dimen>',
            "string": '<string name="%s"></string>',
            "integer": '<integer name="%s">0</integer>',
            "bool": '<bool name="%s">false</bool>',
            "style": '<style name="%s"/>',
            "id": '<item type="id" name="%s"/>',
        }.get(kind, '<item type="' + kind + '" name="%s">@null</item>') % name)
    res = os.path.join(WORK, "android-stub", "res", "values")
    os.makedirs(res, exist_ok=True)
    with open(os.path.join(res, "values.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(values) + "\n</resources>\n")
    manifest = os.path.join(WORK, "android-stub", "AndroidManifest.xml")
    with open(manifest, "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run(["aapt", "package", "-f", "-x", "-M", manifest, "-S", os.path.dirname(res), "-I", FRAMEWORK, "-F", apk])
    return apk


# ---- view bindings: one class a layout, as Gradle's viewBinding writes them ----------------------

ANDROID_VIEWS = {"View", "ViewStub", "SurfaceView", "TextureView"}


def camel(name):
    parts = re.split(r"[_\-]+", name)
    return parts[0][:1].lower() + parts[0][1:] + "".join(p[:1].upper() + p[1:] for p in parts[1:])


def pascal(name):
    return "".join(p[:1].upper() + p[1:] for p in re.split(r"[_\-]+", name))


def view_class(el):
    tag = el.tagName
    if tag == "view":
        tag = el.getAttribute("class")
    if "." in tag:
        return tag
    if tag in ANDROID_VIEWS:
        return "android.view." + tag
    if tag == "WebView":
        return "android.webkit.WebView"
    return "android.widget." + tag


def class_exists(name, android_classes):
    path = name.replace(".", "/")
    if path in android_classes or os.path.isfile(os.path.join(TARGET, "classes", path + ".class")):
        return True
    return any(os.path.isfile(os.path.join(root, path + ext)) for root in SOURCE_ROOTS for ext in (".kt", ".java"))


def write_bindings(layout_dir, gen):
    """Writes the bindings of the layouts whose views all resolve; a layout naming a view class that
    is not in the build yet gets none, nor do the layouts that include it."""
    package = APP_PACKAGE + ".databinding"
    out_dir = os.path.join(gen, *package.split("."))
    os.makedirs(out_dir, exist_ok=True)
    android_classes = set(n[:-6] for n in zipfile.ZipFile(ANDROID_ALL).namelist() if n.endswith(".class"))
    layouts = {}
    for fn in sorted(os.listdir(layout_dir)):
        if not fn.endswith(".xml"):
            continue
        root = minidom.parse(os.path.join(layout_dir, fn)).documentElement
        if root.getAttribute("tools:viewBindingIgnore") == "true" or root.tagName == "merge":
            continue
        layouts[fn] = root
    ok = {fn for fn, root in layouts.items()
          if all(class_exists(view_class(el), android_classes) for el in [root] + root.getElementsByTagName("*")
                 if el.tagName not in ("include", "requestFocus", "tag", "fragment"))}
    changed = True
    while changed:
        changed = False
        for fn in list(ok):
            incs = [el.getAttribute("layout").split("/")[-1] + ".xml" for el in layouts[fn].getElementsByTagName("include")]
            if any(i not in ok for i in incs):
                ok.discard(fn)
                changed = True
    for fn in sorted(ok):
        root = layouts[fn]
        name = pascal(fn[:-4]) + "Binding"
        fields = []  # (java type, field, id, include binding or None)

        def walk(el):
            rid = re.sub(r"^@\+?id/", "", el.getAttribute("android:id"))
            if rid and el is not root:
                if el.tagName == "include":
                    inc = pascal(el.getAttribute("layout").split("/")[-1]) + "Binding"
                    fields.append((inc, camel(rid), rid, inc))
                else:
                    fields.append((view_class(el), camel(rid), rid, None))
            for child in el.childNodes:
                if child.nodeType == child.ELEMENT_NODE:
                    walk(child)
        walk(root)
        root_type = view_class(root)
        root_id = re.sub(r"^@\+?id/", "", root.getAttribute("android:id"))
        lines = ["package %s;" % package, "",
                 "import android.view.LayoutInflater;", "import android.view.View;",
                 "import android.view.ViewGroup;", "import androidx.viewbinding.ViewBinding;",
                 "import androidx.viewbinding.ViewBindings;", "import %s.R;" % APP_PACKAGE, "",
                 "public final class %s implements ViewBinding {" % name,
                 "  private final %s rootView;" % root_type]
        if root_id:
            lines.append("  public final %s %s;" % (root_type, camel(root_id)))
        for jtype, field, _, _ in fields:
            lines.append("  public final %s %s;" % (jtype, field))
        params = ", ".join(["%s rootView" % root_type] + ["%s %s" % (t, f) for t, f, _, _ in fields])
        lines.append("  private %s(%s) {" % (name, params))
        lines.append("    this.rootView = rootView;")
        if root_id:
            lines.append("    this.%s = rootView;" % camel(root_id))
        for _, field, _, _ in fields:
            lines.append("    this.%s = %s;" % (field, field))
        lines += ["  }", "",
                  "  @Override public %s getRoot() { return rootView; }" % root_type, "",
                  "  public static %s inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }" % name, "",
                  "  public static %s inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {" % name,
                  "    View root = inflater.inflate(R.layout.%s, parent, false);" % fn[:-4],
                  "    if (attachToParent) parent.addView(root);",
                  "    return bind(root);", "  }", "",
                  "  public static %s bind(View rootView) {" % name]
        args = []
        for jtype, field, rid, inc in fields:
            lookup = "ViewBindings.findChildViewById(rootView, R.id.%s)" % rid
            lines.append("    View %sView = %s;" % (field, lookup))
            lines.append('    if (%sView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.%s));' % (field, rid))
            args.append("%s.bind(%sView)" % (inc, field) if inc else "(%s) %sView" % (jtype, field))
        lines.append("    return new %s(%s);" % (name, ", ".join(["(%s) rootView" % root_type] + args)))
        lines += ["  }", "}"]
        with open(os.path.join(out_dir, name + ".java"), "w") as f:
            f.write("\n".join(lines) + "\n")


# ---- R classes -----------------------------------------------------------------------------------

def read_symbols(path):
    table = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, names, merged, gen):
    types = {}
    for key in names:
        if key in merged:
            types.setdefault(key[0], []).append(key)
    lines = ["package %s;" % package, "", "public final class R {"]
    for kind in sorted(types):
        lines.append("  public static final class %s {" % kind)
        for key in sorted(types[kind]):
            jtype, value = merged[key]
            if jtype == "int[]":
                value = "{ " + value.strip("{} ") + " }"
            lines.append("    public static final %s %s = %s;" % (jtype, key[1], value))
        lines.append("  }")
    lines.append("}")
    d = os.path.join(gen, *package.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write("\n".join(lines) + "\n")


def stage_app_res(src):
    """The app's res as aapt1 reads it: res/navigation has no type there, so each graph becomes
    xml/NAME__navigation.xml, with a navigation item NAME that points at it."""
    dest = os.path.join(WORK, "app-res")
    shutil.rmtree(dest, ignore_errors=True)
    if not os.path.isdir(src):
        return dest
    shutil.copytree(src, dest, ignore=shutil.ignore_patterns("navigation"))
    nav = os.path.join(src, "navigation")
    if os.path.isdir(nav):
        items = []
        os.makedirs(os.path.join(dest, "xml"), exist_ok=True)
        for fn in sorted(os.listdir(nav)):
            name = fn[:-4]
            text = open(os.path.join(nav, fn), encoding="utf-8").read().replace('"@id/', '"@+id/')
            with open(os.path.join(dest, "xml", name + "__navigation.xml"), "w", encoding="utf-8") as f:
                f.write(text)
            items.append('<item type="navigation" name="%s" format="reference">@xml/%s__navigation</item>' % (name, name))
        os.makedirs(os.path.join(dest, "values"), exist_ok=True)
        with open(os.path.join(dest, "values", "navigation__graphs.xml"), "w") as f:
            f.write("<resources>\n" + "\n".join(items) + "\n</resources>\n")
    return dest


def pom_deps(aar):
    pom = aar[:-4] + ".pom"
    if not os.path.isfile(pom):
        return []
    text = open(pom, encoding="utf-8").read()
    return re.findall(r"<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>", text.split("<dependencies>", 1)[-1])


def main():
    os.makedirs(WORK, exist_ok=True)
    classes, test_classes = os.path.join(TARGET, "classes"), os.path.join(TARGET, "test-classes")
    aars = [p for p in open(os.path.join(TARGET, "aars.txt")).read().strip().split(os.pathsep) if p]
    main_aars = []
    for aar in aars:
        test = any(t in aar for t in TEST_AARS)
        dest = test_classes if test else classes
        stamp = os.path.join(dest, ".aar-" + aar_name(aar))
        key = aar + str(os.path.getmtime(aar))
        if not os.path.isfile(stamp) or open(stamp).read().split("\n")[0] != key:
            os.makedirs(dest, exist_ok=True)
            with open(stamp, "w") as f:
                f.write("\n".join([key] + unpack_classes(aar, dest)))
        if not test:
            main_aars.append(aar)
    current = {".aar-" + aar_name(a) for a in aars}
    for dest in (classes, test_classes):
        for fn in os.listdir(dest) if os.path.isdir(dest) else []:
            if fn.startswith(".aar-") and fn not in current:
                os.remove(os.path.join(dest, fn))
    drop_stale(classes)

    # Library res, each library before the ones it depends on (aapt1: the first -S wins).
    by_id = {}
    for aar in main_aars:
        parts = aar.split(os.sep)
        by_id[(".".join(parts[parts.index("repository") + 1:-3]), parts[-3])] = aar
    order, seen = [], set()

    def visit(aar):
        if aar in seen:
            return
        seen.add(aar)
        for dep in pom_deps(aar):
            if dep in by_id:
                visit(by_id[dep])
        order.append(aar)
    for aar in main_aars:
        visit(aar)
    order.reverse()

    for aar in main_aars:
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n.startswith("res/values") and n.endswith(".xml"):
                    for name, value in re.findall(r"<macro\s+name=\"([^\"]+)\"\s*>([^<]*)</macro>", z.read(n).decode()):
                        MACROS[name] = value.strip()
    res_dirs, libraries = [], []
    for aar in order:
        name = aar_name(aar)
        out = os.path.join(WORK, "aar", name)
        stamp = out + ".stamp"
        key = aar + str(os.path.getmtime(aar)) + hashlib.md5(open(__file__, "rb").read()).hexdigest()
        if not stamp_ok(stamp, key):
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            with zipfile.ZipFile(aar) as z:
                for n in z.namelist():
                    if n.startswith("res/") or n in ("R.txt", "AndroidManifest.xml"):
                        z.extract(n, os.path.join(out, "raw"))
            if os.path.isdir(os.path.join(out, "raw", "res")):
                rewrite_res(os.path.join(out, "raw", "res"), os.path.join(out, "res"))
            with open(stamp, "w") as f:
                f.write(key)
        if os.path.isdir(os.path.join(out, "res")):
            res_dirs.append(os.path.join(out, "res"))
        rtxt = os.path.join(out, "raw", "R.txt")
        if os.path.isfile(rtxt) and os.path.getsize(rtxt):
            package = re.search(r'package="([^"]+)"', open(os.path.join(out, "raw", "AndroidManifest.xml")).read()).group(1)
            libraries.append((package, rtxt))

    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(WORK, "symbols")
    os.makedirs(symbols, exist_ok=True)
    app_res = [stage_app_res(os.path.join(BASE, "src", "main", "res"))]
    assets = os.path.join(BASE, "src", "main", "assets")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(BASE, "src", "main", "AndroidManifest.xml")]
    for d in [r for r in app_res if os.path.isdir(r)] + res_dirs:
        cmd += ["-S", d]
    cmd += ["-I", FRAMEWORK, "-I", android_stub(), "-J", gen, "--output-text-symbols", symbols,
            "-F", os.path.join(TARGET, "resources.ap_")]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    run(cmd)

    layouts = os.path.join(BASE, "src", "main", "res", "layout")
    if os.path.isdir(layouts):
        write_bindings(layouts, gen)
    merged = read_symbols(os.path.join(symbols, "R.txt"))
    names_by_package = {}
    for package, rtxt in libraries:
        if package != APP_PACKAGE:
            names_by_package.setdefault(package, set()).update(read_symbols(rtxt))
    for package, names in names_by_package.items():
        write_r(package, names, merged, gen)

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(BASE, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        if os.path.isdir(assets):
            f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


main()
