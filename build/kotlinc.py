#!/usr/bin/env python3
"""Compiles the app's Kotlin (with its Java as reference) by the embeddable Kotlin compiler, which the
Compose, Parcelize and kotlinx-serialization compiler plugins need, into target/classes. The class path
is the project's compile class path (target/compile-classpath.txt, written by the dependency plugin)
and target/classes, where build/unpack-aars.py put the AARs' classes.

First kapt runs Room's and Moshi's annotation processors into target/generated-sources/kapt (Java, built
by javac afterwards). The tree already holds some of that code (committed *_Impl): one copy of each
class is built, the committed one, so each generated file whose class the tree holds is removed.
SKIP_KAPT=1 leaves kapt out (a quicker check of the Kotlin alone)."""
import glob, os, shutil, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, "target")
kotlinc = os.path.join(target, "kotlinc")
classes = os.path.join(target, "classes")
generated = os.path.join(target, "generated-sources", "kapt")
classpath = open(os.path.join(target, "compile-classpath.txt")).read().strip().split(os.pathsep)
plugins = sorted(glob.glob(os.path.join(kotlinc, "plugins", "*.jar")))
kapt_plugin = [p for p in plugins if "annotation-processing" in p][0]
plugins = [p for p in plugins if p != kapt_plugin]
sources = [os.path.join(target, "included-src"), os.path.join(root, "stubs", "lib"),
           os.path.join(target, "generated-sources", "r")]
sources = [s for s in sources if os.path.isdir(s)]
common = ["-no-stdlib", "-no-reflect", "-jvm-target", "17", "-module-name", "app",
          "-Xskip-prerelease-check", "-Xjvm-default=all-compatibility", "-nowarn",
          "-Xsuppress-missing-builtins-error",
          # The Android SDK's compile stubs mark nullability with @RecentlyNullable/NonNull, which
          # Kotlin only warns about; android-all, the class path here, has android.annotation.*.
          "-Xnullability-annotations=@android.annotation:warn"]
# Opt-ins the code relies on (APIs its libraries mark experimental or internal).
common += ["-opt-in=" + a for a in ("org.koin.core.annotation.KoinInternalApi",
                                     "com.google.accompanist.permissions.ExperimentalPermissionsApi",
                                     "androidx.compose.foundation.ExperimentalFoundationApi",
                                     "androidx.compose.material3.ExperimentalMaterial3Api",
                                     "androidx.compose.material.ExperimentalMaterialApi")]
common += ["-Xplugin=" + p for p in plugins]


def compiler(args, name):
    argfile = os.path.join(kotlinc, name + "-args.txt")
    with open(argfile, "w") as f:
        f.write("\n".join('"%s"' % a.replace("\\", "\\\\") for a in args))
    cmd = ["java", "-Xmx" + os.environ.get("KOTLINC_HEAP", "12g"), "-Xss16m", "-cp",
           os.path.join(kotlinc, "lib", "*"), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + argfile]
    return subprocess.run(cmd).returncode


if os.environ.get("SKIP_KAPT") != "1":
    if os.path.isdir(generated):
        shutil.rmtree(generated)
    work = os.path.join(kotlinc, "kapt-work")
    stdlib20 = glob.glob(os.path.join(kotlinc, "kapt-stdlib", "*.jar"))
    kapt_cp = [c for c in classpath if "/kotlin-stdlib-2" not in c] + stdlib20 + [classes]
    # kapt reads the code as Kotlin 1.9 against a 2.0 standard library: the newest metadata that
    # Room 2.6.1 and Moshi's codegen read. The committed Room *_Impl are left out of its input, since
    # what it generates in their place is removed below.
    kapt_src = os.path.join(work, "src")
    if os.path.isdir(kapt_src):
        shutil.rmtree(kapt_src)
    included = os.path.join(target, "included-src")
    for dirpath, _, files in os.walk(included):
        for name in files:
            if not name.endswith("_Impl.java"):
                rel = os.path.relpath(os.path.join(dirpath, name), included)
                os.makedirs(os.path.dirname(os.path.join(kapt_src, rel)), exist_ok=True)
                os.symlink(os.path.realpath(os.path.join(dirpath, name)), os.path.join(kapt_src, rel))
    args = ["-d", os.path.join(work, "out"), "-classpath", os.pathsep.join(kapt_cp),
            "-language-version", "1.9", "-api-version", "1.9"] + common
    args += ["-Xplugin=" + kapt_plugin]
    for key, value in (("aptMode", "stubsAndApt"), ("sources", generated),
                       ("classes", os.path.join(work, "classes")), ("stubs", os.path.join(work, "stubs")),
                       ("correctErrorTypes", "true")):
        args += ["-P", "plugin:org.jetbrains.kotlin.kapt3:%s=%s" % (key, value)]
    for jar in sorted(glob.glob(os.path.join(kotlinc, "apt", "*.jar"))) + stdlib20:
        args += ["-P", "plugin:org.jetbrains.kotlin.kapt3:apclasspath=" + jar]
    args += [kapt_src] + sources[1:]
    # Its exit code is not the verdict: its own reading as 1.9 may reject what 2.1 accepts. What it
    # generates is checked by the compile below and by javac.
    if compiler(args, "kapt") != 0:
        print("kapt: reported errors (above); going on with what it generated")
    src = os.path.join(root, "src", "main", "java")
    removed = 0
    for dirpath, _, files in os.walk(generated):
        for name in files:
            base = os.path.splitext(os.path.relpath(os.path.join(dirpath, name), generated))[0]
            if any(os.path.exists(os.path.join(s, base + ext)) for s in (src, os.path.join(root, "stubs", "lib"))
                   for ext in (".java", ".kt")):
                os.remove(os.path.join(dirpath, name))
                removed += 1
    print("kapt: %d generated files left out for their committed twins" % removed)

args = ["-d", classes, "-classpath", os.pathsep.join(classpath + [classes])] + common
args += sources + ([generated] if os.path.isdir(generated) and os.environ.get("SKIP_KAPT") != "1" else [])
sys.exit(compiler(args, "kotlinc"))
