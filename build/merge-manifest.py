#!/usr/bin/env python3
"""Merges the app's manifest with the AARs' manifests, as an Android build does, into
target/AndroidManifest.xml: each library's components and meta-data (for example Firebase's component
registrars, WorkManager's and androidx.startup's initializers) and permissions. The app's own entries
win; entries of one name from several libraries have their meta-data merged; ${applicationId} is the
app package. Usage: merge-manifest.py KNOWN_ATTRS_FILE (the framework attributes aapt 10 knows)."""
import os, re, sys
import xml.etree.ElementTree as ET

A = "http://schemas.android.com/apk/res/android"
T = "http://schemas.android.com/tools"
ET.register_namespace("android", A)
ET.register_namespace("tools", T)
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
known = set(open(sys.argv[1]).read().split())
app = ET.parse(os.path.join(root, "src", "main", "AndroidManifest.xml"))
manifest = app.getroot()
package = manifest.get("package")
application = manifest.find("application")
NAME = "{%s}name" % A
COMPONENTS = ("activity", "activity-alias", "service", "receiver", "provider", "meta-data")


def clean(element):
    for key in list(element.attrib):
        value = element.attrib[key]
        if key.startswith("{%s}" % T):
            del element.attrib[key]
        elif key.startswith("{%s}" % A) and key[len(A) + 2:] not in known:
            del element.attrib[key]
        else:
            element.attrib[key] = value.replace("${applicationId}", package)
    for child in list(element):
        if child.get("{%s}node" % T) == "remove":
            element.remove(child)
        else:
            clean(child)


def full(name, lib_package):
    return lib_package + name if name and name.startswith(".") else name


by_name = {(c.tag, c.get(NAME)): c for c in application}
permissions = {p.get(NAME) for p in manifest.findall("uses-permission")}
aars = os.path.join(root, "target", "aars")
for lib in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
    path = os.path.join(aars, lib, "AndroidManifest.xml")
    if not os.path.exists(path) or lib.startswith("com.android.support-"):
        continue
    other = ET.parse(path).getroot()
    lib_package = other.get("package")
    for p in other.findall("uses-permission"):
        if p.get(NAME) not in permissions and p.get("{%s}node" % T) != "remove":
            permissions.add(p.get(NAME))
            clean(p)
            manifest.insert(0, p)
    lib_app = other.find("application")
    if lib_app is None:
        continue
    for child in lib_app:
        if child.tag not in COMPONENTS or child.get("{%s}node" % T) == "remove":
            continue
        child.set(NAME, full(child.get(NAME), lib_package))
        key = (child.tag, child.get(NAME))
        clean(child)
        if key in by_name:
            mine = by_name[key]
            names = {c.get(NAME) for c in mine if c.tag == "meta-data"}
            for meta in child.findall("meta-data"):
                if meta.get(NAME) not in names:
                    mine.append(meta)
        else:
            application.append(child)
            by_name[key] = child
out = os.path.join(root, "target", "AndroidManifest.xml")
app.write(out, encoding="utf-8", xml_declaration=True)
