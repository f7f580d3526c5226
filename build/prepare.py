#!/usr/bin/env python3
"""Prepares the Maven build (run by exec-maven-plugin at generate-sources, from the project root).

1. Sources: copies every .java and .kt under src/main/java that no line of build-excludes.txt
   matches, and everything under stubs/, into target/build-src (the compilers' source directory).
2. AARs: unpacks each AAR that maven-dependency-plugin copied to target/aars (target/aars-test for
   test-only ones) and puts its classes.jar and libs/*.jar on the class path (target/classes or
   target/test-classes).
3. Resources: Debian's aapt links src/main/res with every AAR's res/ against framework-res.apk,
   writes R for the app's package and every other R package the sources name (--extra-packages),
   and packages the resources with src/main/assets for Robolectric (target/resources.ap_, named in test_config.properties).
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
JAVA = os.path.join(ROOT, 'src', 'main', 'java')
STUBS = os.path.join(ROOT, 'stubs')
BUILD_SRC = os.path.join(TARGET, 'build-src')
R_SRC = os.path.join(TARGET, 'generated-sources', 'r')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
RES = os.path.join(ROOT, 'src', 'main', 'res')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
APP_PACKAGE = 'com.lorsavia.liteinternational'
FRAMEWORK = os.environ.get('FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
R_IMPORT = re.compile(r'^import\s+([\w.]+)\.R(?:\.\w+)?\s*;?\s*$', re.M)
R_USE = re.compile(r'(?<![\w.])R\.(?:string|id|layout|drawable|color|dimen|style|raw|anim|array|attr|styleable|mipmap|xml|integer|bool|font|plurals|animator)\b')
PACKAGE = re.compile(r'^package\s+([\w.]+)', re.M)


def pattern_re(p):
    """An Ant-style pattern relative to src/main/java; a pattern without a file suffix names a folder."""
    p = p.strip().lstrip('/')
    rx = re.escape(p).replace(r'\*\*/', '(?:.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*').replace(r'\?', '.')
    return re.compile(rx + ('(?:/.*)?' if not p.endswith(('.java', '.kt')) else '') + '$')


def excludes():
    path = os.path.join(ROOT, 'build-excludes.txt')
    if not os.path.isfile(path):
        return []
    return [pattern_re(l.split('#')[0]) for l in open(path) if l.split('#')[0].strip()]


def sync(sources, dest):
    """Copies (relative path -> absolute source) into dest where changed; deletes what is no longer there."""
    for rel, src in sources.items():
        out = os.path.join(dest, rel)
        st = os.stat(src)
        if os.path.exists(out):
            ot = os.stat(out)
            if ot.st_size == st.st_size and int(ot.st_mtime) == int(st.st_mtime):
                continue
        os.makedirs(os.path.dirname(out), exist_ok=True)
        shutil.copy2(src, out)
    for dp, _, fn in os.walk(dest):
        for f in fn:
            rel = os.path.relpath(os.path.join(dp, f), dest)
            if rel not in sources:
                os.remove(os.path.join(dp, f))


def sources():
    ex = excludes()
    found, r_packages = {}, {APP_PACKAGE}
    for dp, _, fn in os.walk(JAVA):
        for f in fn:
            if not f.endswith(('.java', '.kt')):
                continue
            full = os.path.join(dp, f)
            rel = os.path.relpath(full, JAVA)
            text = open(full, encoding='utf-8', errors='replace').read()
            r_packages.update(R_IMPORT.findall(text))
            if R_USE.search(text) and not R_IMPORT.search(text):
                m = PACKAGE.search(text)
                if m:
                    r_packages.add(m.group(1))
            if not any(x.match(rel) for x in ex):
                found[rel] = full
    if os.path.isdir(STUBS):
        for dp, _, fn in os.walk(STUBS):
            for f in fn:
                if f.endswith(('.java', '.kt')):
                    full = os.path.join(dp, f)
                    found[os.path.relpath(full, STUBS)] = full
    sync(found, BUILD_SRC)
    return r_packages


def unpack_aars():
    """Unpacks AARs to target/aar/NAME; returns [(res dir, manifest package)]."""
    libs = []
    for folder, classes in (('aars', 'classes'), ('aars-test', 'test-classes')):
        for aar in sorted(glob.glob(os.path.join(TARGET, folder, '*.aar'))):
            if folder == 'aars-test' and os.path.exists(os.path.join(TARGET, 'aars', os.path.basename(aar))):
                continue
            name = os.path.basename(aar)[:-4]
            out = os.path.join(TARGET, 'aar', name)
            stamp = os.path.join(out, '.unpacked-2')
            if not os.path.exists(stamp):
                shutil.rmtree(out, ignore_errors=True)
                zipfile.ZipFile(aar).extractall(out)
                # aapt 1 rejects <id name="x"/> in values; the same resource as <item type="id"/> links
                for values in glob.glob(os.path.join(out, 'res', 'values*', '*.xml')):
                    text = open(values, encoding='utf-8').read()
                    fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                    if fixed != text:
                        open(values, 'w', encoding='utf-8').write(fixed)
                dest = os.path.join(TARGET, classes)
                for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
                    if os.path.isfile(jar):
                        with zipfile.ZipFile(jar) as z:
                            # Kotlin finds a library's top-level functions through META-INF/*.kotlin_module
                            z.extractall(dest, [n for n in z.namelist()
                                                if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
                open(stamp, 'w').close()
            manifest = os.path.join(out, 'AndroidManifest.xml')
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()) if os.path.isfile(manifest) else None
            res = os.path.join(out, 'res')
            libs.append((res if os.path.isdir(res) and os.listdir(res) else None, m.group(1) if m else None))
    return libs


def inputs_digest(paths):
    h = hashlib.sha1()
    for p in paths:
        for dp, _, fn in os.walk(p) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)])]:
            for f in sorted(fn):
                full = os.path.join(dp, f)
                st = os.stat(full)
                h.update(f'{full}:{st.st_size}:{st.st_mtime_ns}\n'.encode())
    return h.hexdigest()


def aapt(r_packages, libs):
    res_dirs = [RES] + [r for r, _ in libs if r]
    packages = sorted((r_packages | {p for _, p in libs if p}) - {APP_PACKAGE})
    apk = os.path.join(TARGET, 'resources.ap_')
    digest = inputs_digest([MANIFEST, ASSETS] + res_dirs) + ':'.join(packages)
    stamp = os.path.join(TARGET, 'aapt.stamp')
    if os.path.exists(apk) and os.path.exists(stamp) and open(stamp).read() == digest:
        return apk
    shutil.rmtree(R_SRC, ignore_errors=True)
    os.makedirs(R_SRC)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-I', FRAMEWORK,
           '-J', R_SRC, '-F', apk, '--extra-packages', ':'.join(packages)]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    open(stamp, 'w').write(digest)
    return apk


def test_config(apk):
    folder = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={MANIFEST}\n'
                f'android_custom_package={APP_PACKAGE}\n')


def main():
    r_packages = sources()
    libs = unpack_aars()
    test_config(aapt(r_packages, libs))


if __name__ == '__main__':
    main()
