#!/usr/bin/env python3
"""Unpacks each AAR that the build copied to target/aar-files/<group>-<artifact>@<version>.aar: its res/ and
AndroidManifest.xml into target/aars/<group>-<artifact>/ (for build/aapt.py), and the classes of its
classes.jar and libs/*.jar into target/classes. Maven puts no AAR on a class path, and the output
directory is on every class path of the build (compile, test, run), so that is where they go."""
import io, os, zipfile

target = os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))), "target")
src = os.path.join(target, "aar-files")
classes = os.path.join(target, "classes")
for name in sorted(os.listdir(src)):
    if not name.endswith(".aar"):
        continue
    aar = os.path.join(src, name)
    out = os.path.join(target, "aars", name.split("@")[0])
    stamp = os.path.join(out, ".unpacked")
    if os.path.exists(stamp) and open(stamp).read() == name and os.path.isdir(classes):
        continue
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "AndroidManifest.xml" or entry.startswith("res/"):
                z.extract(entry, out)
            elif entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(z.read(entry))) as jar:
                    for member in jar.namelist():
                        if not member.endswith("/") and not member.startswith("META-INF/MANIFEST"):
                            jar.extract(member, classes)
    os.makedirs(out, exist_ok=True)
    with open(stamp, "w") as f:
        f.write(name)
