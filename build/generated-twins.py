#!/usr/bin/env python3
"""The annotation processors (Room, Moshi) make code for every database, DAO and adapter, and the tree
already holds some of it (committed *_Impl and the like): one copy of each class is built, the
committed one, so each generated file whose class the tree holds is removed here."""
import os

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
gen = os.path.join(root, "target", "generated-sources", "kapt", "compile")
src = os.path.join(root, "src", "main", "java")
removed = 0
for dirpath, _, files in os.walk(gen):
    for name in files:
        rel = os.path.relpath(os.path.join(dirpath, name), gen)
        base = os.path.splitext(rel)[0]
        if os.path.exists(os.path.join(src, base + ".java")) or os.path.exists(os.path.join(src, base + ".kt")):
            os.remove(os.path.join(dirpath, name))
            removed += 1
print(f"generated-twins: {removed} generated files left out for their committed twins")
