#!/usr/bin/env python3
"""Compiles the app's Kotlin (with its Java as reference) by the embeddable Kotlin compiler, which the
Compose, Parcelize and kotlinx-serialization compiler plugins need, into target/classes. The class path
is the project's compile class path (target/compile-classpath.txt, written by the dependency plugin)
and target/classes, where build/unpack-aars.py put the AARs' classes."""
import glob, os, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, "target")
kotlinc = os.path.join(target, "kotlinc")
classes = os.path.join(target, "classes")
classpath = open(os.path.join(target, "compile-classpath.txt")).read().strip().split(os.pathsep)
plugins = sorted(glob.glob(os.path.join(kotlinc, "plugins", "*.jar")))
plugins = [p for p in plugins if "annotation-processing" not in p]
sources = [os.path.join(target, "included-src"), os.path.join(root, "stubs", "lib"),
           os.path.join(target, "generated-sources", "r")]
args = ["-d", classes, "-classpath", os.pathsep.join(classpath + [classes]),
        "-no-stdlib", "-no-reflect", "-jvm-target", "17", "-module-name", "app",
        "-Xskip-prerelease-check", "-Xjvm-default=all-compatibility", "-nowarn",
        "-Xsuppress-missing-builtins-error"]
# Opt-ins the code relies on (APIs its libraries mark experimental or internal).
args += ["-opt-in=" + a for a in ("org.koin.core.annotation.KoinInternalApi",
                                   "com.google.accompanist.permissions.ExperimentalPermissionsApi",
                                   "androidx.compose.foundation.ExperimentalFoundationApi",
                                   "androidx.compose.material3.ExperimentalMaterial3Api",
                                   "androidx.compose.material.ExperimentalMaterialApi")]
args += ["-Xplugin=" + p for p in plugins]
args += [s for s in sources if os.path.isdir(s)]
argfile = os.path.join(kotlinc, "args.txt")
with open(argfile, "w") as f:
    f.write("\n".join('"%s"' % a.replace("\\", "\\\\") for a in args))
cmd = ["java", "-Xmx" + os.environ.get("KOTLINC_HEAP", "12g"), "-Xss16m", "-cp",
       os.path.join(kotlinc, "lib", "*"), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + argfile]
sys.exit(subprocess.run(cmd).returncode)
