#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Lays src/main/java and stubs/, less the files named in build/pending.txt, into target/src-main.
2. Unpacks the AARs that Maven copied to target/aars: classes into target/classes, res into
   target/aar-res (rewritten so that Debian's aapt v1 links them against API 29's framework).
3. Links src/main/res with the AARs' res: R classes into target/generated-sources/r, the resource
   package into target/app.ap_, and the properties Robolectric reads to load them.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
APP_PACKAGE = 'neo.android.ctscroge.tjb'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# R packages that the code imports beside the app's own; those with a hand-written R.java are left out.
PROJECT_R_PACKAGES = [
    'com.app.mobile.ui.core', 'com.app.mobile.ui.recall', 'com.b.w.mobile', 'com.ads.mobile.ui.map',
    'com.b.w.mob.ui.home', 'com.app.mobile', 'com.b.w.mobile.ui.core', 'app.config',
    'com.mob.ui.musictimer', 'com.app.mobile.ui.qa', 'com.app.mobile.ui.pwheel', 'com.game.mobile.ui.flop',
    'com.mobile.assetsfog.decode',
]


def pending():
    path = os.path.join(ROOT, 'build', 'pending.txt')
    if not os.path.exists(path):
        return set()
    with open(path) as f:
        return {line.strip() for line in f if line.strip() and not line.startswith('#')}


def lay_sources():
    out = os.path.join(TARGET, 'src-main')
    shutil.rmtree(out, ignore_errors=True)
    skip = pending()
    hand_r = set()
    for base in ('src/main/java', 'stubs'):
        top = os.path.join(ROOT, base)
        for dirpath, _, names in os.walk(top):
            for name in names:
                if not name.endswith(('.kt', '.java')):
                    continue
                src = os.path.join(dirpath, name)
                rel = os.path.relpath(src, ROOT)
                if rel in skip:
                    continue
                dest = os.path.join(out, base.replace('/', '_'), os.path.relpath(src, top))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.link(src, dest) if os.stat(src).st_dev == os.stat(TARGET).st_dev else shutil.copy(src, dest)
                if name == 'R.java':
                    hand_r.add(os.path.relpath(dirpath, top).replace('/', '.'))
    return hand_r


def api29_attrs():
    cache = os.path.join(TARGET, 'api29-attrs.txt')
    if not os.path.exists(cache):
        dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r'android:attr/([A-Za-z0-9_]+)', dump)))
        with open(cache, 'w') as f:
            f.write('\n'.join(names))
    with open(cache) as f:
        return set(f.read().split())


def rewrite_values(text, known):
    text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*></id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', '', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)

    def unknown(name):
        return name not in known

    text = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>',
                  lambda m: '' if unknown(m.group(1)) else m.group(0), text)

    def styleable(m):
        seen, lines = set(), []
        for attr in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(2), re.S):
            body = attr.group(0)
            name = re.search(r'name="([^"]+)"', body).group(1)
            if name.startswith('android:') and unknown(name[8:]):
                name = 'android_' + name[8:]
                body = '<attr name="%s" format="reference|color|float|dimension|integer|string|boolean"/>' % name
            if name in seen:
                continue
            seen.add(name)
            lines.append(body)
        return m.group(1) + '\n'.join(lines) + '</declare-styleable>'

    return re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, text, flags=re.S)


def rewrite_xml(text, known):
    text = text.replace('"@id/', '"@+id/')
    return re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', lambda m: '' if m.group(1) not in known else m.group(0), text)


def clear_stale(classes):
    """Drops the project's classes of an earlier build, so that a file put back on pending leaves none behind."""
    with open(os.path.join(TARGET, 'aar-classes.txt')) as f:
        keep = set(f.read().split())
    for dirpath, _, names in os.walk(classes):
        for name in names:
            path = os.path.join(dirpath, name)
            if os.path.relpath(path, classes) not in keep:
                os.remove(path)


def unpack_aars():
    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    res_root = os.path.join(TARGET, 'aar-res')
    aars = sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar')))
    packages, res_dirs = [], []
    known = api29_attrs()
    macros = {}
    fresh = []
    listed = open(os.path.join(TARGET, 'aar-classes.txt'), 'a')
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in z.namelist() else ''
            if rtxt.strip():
                packages.append(package)
            dest = os.path.join(res_root, name)
            if any(n.startswith('res/') and not n.endswith('/') for n in z.namelist()):
                res_dirs.append(os.path.join(dest, 'res'))
            if os.path.exists(os.path.join(dest, '.done')):
                continue
            fresh.append(dest)
            os.makedirs(dest, exist_ok=True)
            for entry in z.namelist():
                if entry.endswith('.jar') and (entry == 'classes.jar' or entry.startswith('libs/')):
                    with zipfile.ZipFile(z.open(entry)) as jar:
                        for item in jar.namelist():
                            if item.endswith('/') or (item.startswith('META-INF/') and not item.endswith('.kotlin_module')):
                                continue
                            jar.extract(item, classes)
                            listed.write(item + '\n')
                elif entry.startswith('res/') and not entry.endswith('/'):
                    folder = entry.split('/')[1]
                    version = re.search(r'-v(\d+)$', folder)
                    if version and int(version.group(1)) > 29:
                        continue
                    z.extract(entry, dest)
                elif entry.startswith('assets/') and not entry.endswith('/'):
                    z.extract(entry, os.path.join(TARGET, 'aar-assets', name))
    listed.close()
    clear_stale(classes)
    if fresh:
        for path in glob.glob(os.path.join(res_root, '*', 'res', 'values*', '*.xml')):
            with open(path, encoding='utf-8') as f:
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
                    macros[m.group(1)] = m.group(2)
        for path in [p for d in fresh for p in glob.glob(os.path.join(d, 'res', '*', '*.xml'))]:
            with open(path, encoding='utf-8') as f:
                text = f.read()
            folder = os.path.basename(os.path.dirname(path))
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            text = rewrite_values(text, known) if folder.startswith('values') else rewrite_xml(text, known)
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text)
        for d in fresh:
            open(os.path.join(d, '.done'), 'w').close()
    return packages, res_dirs


def link(packages, res_dirs, hand_r):
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = [p for p in dict.fromkeys(packages + PROJECT_R_PACKAGES) if p != APP_PACKAGE and p not in hand_r]
    apk = os.path.join(TARGET, 'app.ap_')
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    # API 29's aapt knows no foreground-service type of API 34 (specialUse): it links a copy without them
    linked = os.path.join(TARGET, 'AndroidManifest.xml')
    with open(manifest) as f, open(linked, 'w') as out:
        out.write(re.sub(r'\s+android:foregroundServiceType="[^"]*"', '', f.read()))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', linked, '-I', FRAMEWORK,
           '-J', gen, '--extra-packages', ':'.join(extra), '-F', apk, '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode:
        sys.stderr.write(run.stderr)
        sys.exit('aapt failed')
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, apk, APP_PACKAGE))


if __name__ == '__main__':
    os.makedirs(TARGET, exist_ok=True)
    hand_r = lay_sources()
    link(*unpack_aars(), hand_r)
