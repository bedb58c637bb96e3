#!/usr/bin/env python3
"""Mirrors src/main/java into target/included-src as symbolic links, leaving out the sources named in
build/excluded-sources.txt (paths under src/main/java, one a line; '#' starts a comment). The build
compiles target/included-src, so that list is what stays out of the build."""
import os, shutil

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(root, "src", "main", "java")
out = os.path.join(root, "target", "included-src")
excluded = set()
with open(os.path.join(root, "build", "excluded-sources.txt")) as f:
    for line in f:
        line = line.split("#", 1)[0].strip()
        if line:
            excluded.add(line)
if os.path.isdir(out):
    shutil.rmtree(out)
kept = 0
for dirpath, _, files in os.walk(src):
    for name in files:
        full = os.path.join(dirpath, name)
        rel = os.path.relpath(full, src)
        if rel in excluded or not name.endswith((".java", ".kt")):
            continue
        dest = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(full, dest)
        kept += 1
print(f"prepare-sources: {kept} sources in the build, {len(excluded)} left out")
