#!/usr/bin/env python3
"""Links the app's resources with those of every unpacked AAR by Debian's aapt (version 10, framework
API 29), making R.java for the app package, for each package the code imports R from and for each AAR's
package (all with the same ids), and the resource apk that Robolectric reads.

aapt 10 can't read some newer AAR resources: the AAR res dirs are copied to target/aapt/ and only what
aapt 10 rejects is dropped there (qualifier dirs for API 30 and up, then the element or file an error
names), never anything of the app's own res/.
Attributes dropped from a declare-styleable keep their R fields: R is patched so that the library code
that reads them still finds its index, with the attribute's id from the run-time framework (android-all).
Usage: aapt.py FRAMEWORK_RES_APK ANDROID_ALL_JAR"""
import os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, "target")
framework = sys.argv[1]
manifest = os.path.join(target, "AndroidManifest.xml")  # merged below
app_res = os.path.join(root, "src", "main", "res")
aars = os.path.join(target, "aars")
work = os.path.join(target, "aapt")
gen = os.path.join(target, "generated-sources", "r")
apk = os.path.join(target, "resources.ap_")
app_package = re.search(r'package="([^"]+)"', open(os.path.join(root, "src", "main", "AndroidManifest.xml")).read()).group(1)

# Packages whose R the code imports, and each AAR's own package.
packages = set()
for dirpath, _, files in os.walk(os.path.join(root, "src", "main", "java")):
    for name in files:
        if name.endswith((".kt", ".java")):
            with open(os.path.join(dirpath, name), encoding="utf-8", errors="replace") as f:
                for m in re.finditer(r"^import\s+([\w.]+)\.R\b", f.read(), re.M):
                    packages.add(m.group(1))
for dirpath, _, files in os.walk(os.path.join(root, "stubs", "lib")):
    for name in files:
        if name.endswith((".kt", ".java")):
            with open(os.path.join(dirpath, name), encoding="utf-8", errors="replace") as f:
                for m in re.finditer(r"^import\s+([\w.]+)\.R\b", f.read(), re.M):
                    packages.add(m.group(1))

# The framework's attributes that aapt 10 knows (API 29): AAR resources naming newer ones lose them.
dump = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
known_attrs = set(re.findall(r"android:attr/(\w+)", dump))

def unknown_attr(m):
    return m.group(0) if m.group(1) in known_attrs else ""

attrs_file = os.path.join(target, "framework-attrs.txt")
with open(attrs_file, "w") as f:
    f.write("\n".join(sorted(known_attrs)))
subprocess.run([sys.executable, os.path.join(root, "build", "merge-manifest.py"), attrs_file], check=True)

if os.path.isdir(work):
    shutil.rmtree(work)
res_dirs, support = [], []
for aar in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
    mf = os.path.join(aars, aar, "AndroidManifest.xml")
    if os.path.exists(mf):
        m = re.search(r'package="([^"]+)"', open(mf, encoding="utf-8").read())
        if m:
            packages.add(m.group(1))
    res = os.path.join(aars, aar, "res")
    if os.path.isdir(res) and os.listdir(res):
        copy = os.path.join(work, aar)
        shutil.copytree(res, copy)
        for d in os.listdir(copy):
            v = re.search(r"-v(\d+)(-|$)", d)
            if v and int(v.group(1)) > 29:
                shutil.rmtree(os.path.join(copy, d))
        # Dropped up front: framework attributes newer than API 29, <macro> and its uses (aapt2 only);
        # the <id> shorthand is rewritten.
        for dirpath, _, files in os.walk(copy):
            for name in files:
                path = os.path.join(dirpath, name)
                if not name.endswith(".xml"):
                    continue
                text = open(path, encoding="utf-8").read()
                text = re.sub(r'<attr name="android:(\w+)"[^>]*?(/>|>.*?</attr>)', unknown_attr, text, flags=re.S)
                text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', unknown_attr, text)
                text = re.sub(r'\sandroid:(\w+)="[^"]*"', unknown_attr, text)
                # aapt 10 reads ids only as <item type="id">, not the <id> shorthand.
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r"<macro\b[^>]*?(/>|>.*?</macro>)", "", text, flags=re.S)
                text = re.sub(r"<item\b[^>]*>\s*@macro/[^<]*</item>", "", text)
                text = re.sub(r'\s[\w:]+="@macro/[^"]*"', "", text)
                open(path, "w", encoding="utf-8").write(text)
        (support if aar.startswith("com.android.support-") else res_dirs).append(copy)
packages.discard(app_package)


# The old support libraries (com.android.support) repeat AndroidX's resources, attributes with other
# formats: of theirs only the names that AndroidX and the rest lack are linked (their classes use some,
# e.g. appcompat's abc_text_select_handle_left_mtrl_dark); the others come from AndroidX's.
VALUE_TYPES = {"declare-styleable": "styleable", "string-array": "array", "integer-array": "array"}


def resources(d):
    """(type, name) of each resource a res dir defines, and per values file its elements of each."""
    found, elements = set(), {}
    for dirpath, _, files in os.walk(d):
        kind = os.path.basename(dirpath).split("-")[0]
        for name in files:
            path = os.path.join(dirpath, name)
            if kind != "values":
                found.add((kind, name.split(".")[0]))
                continue
            tree = ET.parse(path)
            for e in tree.getroot():
                key = (e.get("type") or VALUE_TYPES.get(e.tag, e.tag), e.get("name"))
                found.add(key)
                found |= {("attr", a.get("name")) for a in e.findall("attr")}
                elements.setdefault(path, (tree, []))[1].append((key, e))
    return found, elements


defined = set()
for d in [app_res] + res_dirs:
    defined |= resources(d)[0]
for copy in support:
    for dirpath, _, files in os.walk(copy):
        kind = os.path.basename(dirpath).split("-")[0]
        for name in files:
            if kind != "values" and (kind, name.split(".")[0]) in defined:
                os.remove(os.path.join(dirpath, name))
    for path, (tree, elements) in resources(copy)[1].items():
        for key, e in elements:
            if key in defined:
                tree.getroot().remove(e)
        tree.write(path, encoding="utf-8")


def drop(path, line):
    """Drops from an AAR copy the values element, or the whole file, that an error names."""
    if "/values" in path and path.endswith(".xml"):
        lines = open(path, encoding="utf-8").read().split("\n")
        start = line - 1
        while start > 0 and not re.match(r"\s*<(?!/)(\w|-)+", lines[start]):
            start -= 1
        tag = re.match(r"\s*<([\w-]+)", lines[start]).group(1)
        end = start
        text = lines[start]
        if not (text.rstrip().endswith("/>") or ("</%s>" % tag) in text):
            while end + 1 < len(lines):
                end += 1
                if ("</%s>" % tag) in lines[end]:
                    break
        if tag == "resources":
            os.remove(path)
            return
        del lines[start:end + 1]
        open(path, "w", encoding="utf-8").write("\n".join(lines))
    else:
        os.remove(path)

os.makedirs(gen, exist_ok=True)
for attempt in range(200):
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "--no-version-vectors",
           "-M", manifest, "-I", framework, "-J", gen, "-F", apk]
    # The support libraries' copies first: aapt adds their values after all others' (whose ids stay).
    for d in support + [app_res] + res_dirs:
        cmd += ["-S", d]
    cmd += ["--extra-packages", ":".join(sorted(packages))]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode == 0:
        break
    fixed = False
    errors = {}
    for m in re.finditer(r"^(%s/[^:\n]+):(\d+): error" % re.escape(work), run.stderr, re.M):
        errors.setdefault(m.group(1), set()).add(int(m.group(2)))
    for path, lines in errors.items():
        for line in sorted(lines, reverse=True):  # from the bottom up, so earlier line numbers hold
            if os.path.exists(path):
                drop(path, line)
                fixed = True
    for m in re.finditer(r"^(%s/[^:\n]+): error" % re.escape(work), run.stderr, re.M):
        if os.path.exists(m.group(1)):
            os.remove(m.group(1))
            fixed = True
    if os.environ.get("AAPT_DEBUG"):
        sys.stderr.write("".join(l + "\n" for l in run.stderr.splitlines() if "error" in l))
    if not fixed:
        sys.stderr.write(run.stderr)
        sys.exit("aapt failed")
else:
    sys.exit("aapt: too many attempts")

# Styleable attributes of newer frameworks that aapt 10 could not link: added back to R, sorted by id.
runtime_attrs = {}
javap = subprocess.run(["javap", "-constants", "-cp", sys.argv[2], "android.R$attr"], capture_output=True, text=True)
for m in re.finditer(r"int (\w+) = (\d+);", javap.stdout):
    runtime_attrs[m.group(1)] = int(m.group(2))
dropped = {}


def styleable_android_attrs(text):
    return {block.group(1): set(re.findall(r'<attr\b[^>]*?\bname="android:(\w+)"', block.group(2)))
            for block in re.finditer(r'<declare-styleable name="([\w.]+)">(.*?)</declare-styleable>', text, re.S)}


# What the sanitized copy lost against the AAR's own values: newer attributes, and older ones that the
# library declares with a format (aapt 10 refuses those; constraintlayout's Transform does).
for res in res_dirs:
    original = os.path.join(aars, os.path.basename(res), "res")
    for dirpath, _, files in os.walk(original):
        for name in files:
            if dirpath.rsplit("/", 1)[-1].startswith("values") and name.endswith(".xml"):
                text = open(os.path.join(dirpath, name), encoding="utf-8").read()
                copy = os.path.join(res, os.path.relpath(os.path.join(dirpath, name), original))
                kept = styleable_android_attrs(open(copy, encoding="utf-8").read() if os.path.exists(copy) else "")
                for styleable, attrs in styleable_android_attrs(text).items():
                    for attr in attrs - kept.get(styleable, set()):
                        if attr in runtime_attrs:
                            dropped.setdefault(styleable.replace(".", "_"), set()).add(attr)
for dirpath, _, files in os.walk(gen):
    for name in files:
        if name != "R.java":
            continue
        path = os.path.join(dirpath, name)
        text = open(path, encoding="utf-8").read()
        for styleable, attrs in dropped.items():
            m = re.search(r"public static final int\[\] %s = \{([^}]*)\};" % styleable, text)
            if not m:
                continue
            ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(1))]
            fields = {}
            for f in re.finditer(r"public static final int %s_(\w+) = (\d+);" % styleable, text):
                fields[f.group(1)] = ids[int(f.group(2))]
            for attr in attrs:
                if "android_" + attr not in fields:
                    fields["android_" + attr] = runtime_attrs[attr]
                    ids.append(runtime_attrs[attr])
            ids = sorted(set(ids))
            text = re.sub(r"\n\s*public static final int %s_\w+ = \d+;" % styleable, "", text)
            decl = "".join("\n        public static final int %s_%s = %d;" % (styleable, f, ids.index(v))
                           for f, v in sorted(fields.items()))
            text = text.replace(m.group(0), "public static final int[] %s = {\n            %s\n        };%s" % (
                styleable, ", ".join("0x%08x" % i for i in ids), decl))
        open(path, "w", encoding="utf-8").write(text)

# Robolectric reads the resource apk and manifest named here (binary resources mode).
cfg = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(cfg, exist_ok=True)
assets = os.path.join(root, "src", "main", "assets")
with open(os.path.join(cfg, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\n" % manifest)
    f.write("android_resource_apk=%s\n" % apk)
    f.write("android_merged_assets=%s\n" % assets)
    f.write("android_custom_package=%s\n" % app_package)
print("aapt: R for %s and %d more packages, %d AAR res dirs" % (app_package, len(packages), len(res_dirs)))
