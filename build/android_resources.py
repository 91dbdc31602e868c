#!/usr/bin/env python3
"""Maven's generate-sources step for the Android parts that Maven itself cannot handle.

Maven resolves the AARs but puts none on a class path. This script, given the class path files
that maven-dependency-plugin wrote, unpacks each AAR's classes into target/classes (test-only
AARs into target/test-classes), links the app's and the libraries' res/ with Debian's aapt into
target/resources.ap_ (with the merged assets), writes R for the app and for each library package,
and writes the test_config.properties that Robolectric's binary resource mode reads.
It does nothing when its inputs have not changed since the last run.
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = "com.pelbebex.thirtydayfitnesschallenge.sixpack.absworkout.fitness"
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
# The old support libraries' attributes clash with AndroidX's: their res stays out of aapt, and
# their R classes take the values of the AndroidX resources of the same names.
NO_RES_GROUPS = ("com.android.support",)

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.join(base, "target")
work = os.path.join(target, "aar")
r_src = os.path.join(target, "generated-sources", "r")
assets_out = os.path.join(target, "merged-assets")
apk = os.path.join(target, "resources.ap_")
main_res = os.path.join(base, "src", "main", "res")
main_assets = os.path.join(base, "src", "main", "assets")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")


def read_classpath(name):
    with open(os.path.join(target, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def tree_stamp(*roots):
    h = hashlib.sha1()
    for root in roots:
        for dirpath, dirnames, filenames in os.walk(root):
            dirnames.sort()
            for fn in sorted(filenames):
                p = os.path.join(dirpath, fn)
                st = os.stat(p)
                h.update(("%s %d %d\n" % (p, st.st_size, st.st_mtime_ns)).encode())
    return h.hexdigest()


def aar_name(path):
    # .../repository/<group path>/<artifact>/<version>/<artifact>-<version>.aar
    parts = path.split(os.sep)
    group = ".".join(parts[parts.index("repository") + 1:-3]) if "repository" in parts else "local"
    return group, parts[-3]


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
        for jar in jars:
            with z.open(jar) as raw, zipfile.ZipFile(raw_bytes(raw)) as jz:
                for entry in jz.namelist():
                    if entry.endswith("/") or entry.startswith("META-INF/"):
                        continue
                    out = os.path.join(dest, entry)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with jz.open(entry) as src, open(out, "wb") as dst:
                        shutil.copyfileobj(src, dst)


def raw_bytes(stream):
    import io
    return io.BytesIO(stream.read())


def fix_res(res_dir):
    """Rewrites the few things in AAR res that aapt v1 rejects but aapt2 accepts."""
    for dirpath, _, filenames in os.walk(res_dir):
        values = os.path.basename(dirpath).startswith("values")
        for fn in filenames:
            if not fn.endswith(".xml"):
                continue
            p = os.path.join(dirpath, fn)
            with open(p, encoding="utf-8") as f:
                text = f.read()
            new = text
            if values:
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', new)
                new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
            else:
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                with open(p, "w", encoding="utf-8") as f:
                    f.write(new)


def parse_r_txt(path):
    """Returns {(type, name): (java type, value)} from an aapt R.txt."""
    entries = {}
    with open(path) as f:
        for line in f:
            parts = line.strip().split(" ", 3)
            if len(parts) == 4:
                entries[(parts[1], parts[2])] = (parts[0], parts[3])
    return entries


def write_library_r(package, names, merged):
    by_type = {}
    for key in names:
        if key in merged:
            by_type.setdefault(key[0], []).append((key[1], merged[key]))
    out_dir = os.path.join(r_src, *package.split("."))
    os.makedirs(out_dir, exist_ok=True)
    lines = ["/* Written by build/android_resources.py from the merged R.txt. */",
             "package %s;" % package, "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("    public static final class %s {" % rtype)
        for name, (jtype, value) in sorted(by_type[rtype]):
            if jtype == "int[]":
                lines.append("        public static int[] %s = %s;" % (name, value))
            else:
                lines.append("        public static int %s = %s;" % (name, value))
        lines.append("    }")
    lines.append("}")
    with open(os.path.join(out_dir, "R.java"), "w") as f:
        f.write("\n".join(lines) + "\n")


def main():
    main_cp = read_classpath("classpath-main.txt")
    test_cp = read_classpath("classpath-test.txt")
    main_aars = [p for p in main_cp if p.endswith(".aar")]
    test_aars = [p for p in test_cp if p.endswith(".aar") and p not in main_aars]

    stamp_file = os.path.join(target, "android_resources.stamp")
    h = hashlib.sha1()
    for p in main_aars + test_aars:
        h.update(p.encode())
    h.update(tree_stamp(main_res, main_assets).encode())
    for p in (manifest, os.path.abspath(__file__)):
        h.update(str(os.stat(p).st_mtime_ns).encode())
    stamp = h.hexdigest()
    if os.path.exists(stamp_file) and os.path.exists(apk) and open(stamp_file).read() == stamp \
            and os.path.isdir(os.path.join(target, "classes", "androidx")):
        print("android_resources: up to date")
        return

    for d in (work, r_src, assets_out):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")

    res_dirs = []
    libraries = []  # (package, R.txt path)
    for aar in main_aars + test_aars:
        group, artifact = aar_name(aar)
        unpack_classes(aar, classes if aar in main_aars else test_classes)
        dest = os.path.join(work, group + "_" + artifact)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest, [n for n in z.namelist()
                                if n.startswith(("res/", "assets/")) or n in ("R.txt", "AndroidManifest.xml")])
        aar_manifest = os.path.join(dest, "AndroidManifest.xml")
        if os.path.exists(aar_manifest):
            m = re.search(r'package="([^"]+)"', open(aar_manifest, encoding="utf-8").read())
            r_txt = os.path.join(dest, "R.txt")
            if m and os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
                libraries.append((m.group(1), r_txt))
        res = os.path.join(dest, "res")
        if os.path.isdir(res) and os.listdir(res) and group not in NO_RES_GROUPS:
            fix_res(res)
            res_dirs.append(res)
        if os.path.isdir(os.path.join(dest, "assets")):
            shutil.copytree(os.path.join(dest, "assets"), assets_out, dirs_exist_ok=True)
    if os.path.isdir(main_assets):
        shutil.copytree(main_assets, assets_out, dirs_exist_ok=True)

    symbols = os.path.join(work, "symbols")
    os.makedirs(symbols)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "--min-sdk-version", "19", "--target-sdk-version", "25",
           "-I", FRAMEWORK_RES, "-M", manifest, "-S", main_res]
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["-A", assets_out, "-J", r_src, "-F", apk, "--output-text-symbols", symbols]
    subprocess.run(cmd, check=True)

    merged = parse_r_txt(os.path.join(symbols, "R.txt"))
    by_package = {}
    for package, r_txt in libraries:
        if package != APP_PACKAGE:
            by_package.setdefault(package, set()).update(parse_r_txt(r_txt).keys())
    for package, names in by_package.items():
        write_library_r(package, names, merged)

    config_dir = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_merged_assets=%s\n" % assets_out)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)

    with open(stamp_file, "w") as f:
        f.write(stamp)
    print("android_resources: %d AARs, %d res folders, R for %d library packages"
          % (len(main_aars) + len(test_aars), len(res_dirs), len(by_package)))


main()
