#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks every AAR that Maven copied, puts its classes into the
build's classes folder, makes R with Debian's aapt from src/main/res and the AARs' res/, packages
the resources for Robolectric and writes Robolectric's test_config.properties.

Usage: python3 tools/resources.py BUILD_DIR
"""
import glob
import os
import re
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.example.csplanproject"
ANDROIDX = ("androidx.", "pub.devrel.")


def main(build):
    root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    main_dir = os.path.join(root, "src", "main")
    classes = os.path.join(build, "classes")
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [os.path.join(main_dir, "res")], []
    for archive in sorted(glob.glob(os.path.join(build, "aars", "*.aar"))):
        aar = archive[:-4]
        if not os.path.isdir(aar):
            with zipfile.ZipFile(archive) as z:
                z.extractall(aar)
        for jar in [os.path.join(aar, "classes.jar")] + glob.glob(os.path.join(aar, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if n.endswith(".class")])
        # androidx comes only for EasyPermissions' classes: its resources clash with support 28's.
        name = os.path.basename(aar)
        if name.startswith(ANDROIDX):
            continue
        if os.path.isdir(os.path.join(aar, "res")) and os.listdir(os.path.join(aar, "res")):
            res_dirs.append(os.path.join(aar, "res"))
            with open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8") as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    gen = os.path.join(build, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    apk = os.path.join(build, "resources.ap_")
    assets = os.path.join(main_dir, "assets")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(main_dir, "AndroidManifest.xml"), "-I", FRAMEWORK,
           "-J", gen, "-F", apk, "--custom-package", PACKAGE]
    if packages:
        cmd += ["--extra-packages", ":".join(sorted(set(packages)))]
    for res in res_dirs:
        cmd += ["-S", res]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    config = os.path.join(build, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % os.path.join(main_dir, "AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % PACKAGE)


if __name__ == "__main__":
    main(os.path.abspath(sys.argv[1]))
