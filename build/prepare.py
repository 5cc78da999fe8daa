#!/usr/bin/env python3
"""Build step run by Maven (generate-sources).

1. Copies src/main/java, less the files in build/excluded-sources.txt, to target/sources (what is compiled).
2. Unpacks the AARs that the pom copied to target/aar-files: classes into target/classes, res/ adapted for aapt 1.
3. Runs Debian's aapt over the app's and the libraries' resources: R classes and the resource APK.
4. Tells Robolectric where the APK is (com/android/tools/test_config.properties).
"""
import fnmatch, os, re, shutil, subprocess, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, 'target')
java_dir = os.path.join(base, 'src/main/java')
sources = os.path.join(target, 'sources')
framework = '/usr/share/android-framework-res/framework-res.apk'
own_packages = ['jp.co.elviro.rtoaster.core', 'jp.co.elviro.rtoaster.notification',
                'jp.co.elviro.rtoaster.builtin_notification', 'jp.co.elviro.rtoaster.view']


def sync_sources():
    for own in ('jp/co/lanvavio', 'jp/co/elviro', 'com/aldabex'):  # no class of an excluded file stays
        shutil.rmtree(os.path.join(target, 'classes', own), ignore_errors=True)
    with open(os.path.join(base, 'build/excluded-sources.txt')) as f:
        excluded = [l.strip() for l in f if l.strip() and not l.startswith('#')]
    wanted = set()
    for root, _, files in os.walk(java_dir):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), java_dir)
            if not any(fnmatch.fnmatch(rel, p) for p in excluded):
                wanted.add(rel)
    for root, _, files in os.walk(sources):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), sources)
            if rel not in wanted:
                os.remove(os.path.join(root, name))
    for rel in wanted:
        src, dst = os.path.join(java_dir, rel), os.path.join(sources, rel)
        if not os.path.exists(dst) or os.path.getmtime(dst) < os.path.getmtime(src):
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)


def adapt_res(res):
    """What aapt 1 can't read in the libraries' res/ (newer folders and value forms) is rewritten."""
    for name in os.listdir(res):
        if re.search(r'-v(3[1-9]|[4-9]\d)\b', name):
            shutil.rmtree(os.path.join(res, name))
    values = [os.path.join(r, f) for r, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    macros = {}
    for path in values:
        with open(path, encoding='utf-8') as f:
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()))
    for path in values:
        with open(path, encoding='utf-8') as f:
            text = old = f.read()
        text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
        text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
        if text != old:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text)
    if os.path.exists(os.path.join(res, 'layout/material_timepicker_dialog.xml')):  # ids material uses before declaring
        with open(os.path.join(res, 'values/ids-used-early.xml'), 'w') as f:
            f.write('<resources><item type="id" name="material_timepicker_ok_button"/>'
                    '<item type="id" name="material_clock_period_am_button"/></resources>')


def unpack_aars():
    res_dirs, packages = [], []
    aar_files = os.path.join(target, 'aar-files')
    for name in sorted(os.listdir(aar_files)):
        out = os.path.join(target, 'aar', name[:-4])
        if not os.path.exists(out):
            with zipfile.ZipFile(os.path.join(aar_files, name)) as aar:
                aar.extractall(out)
            if os.path.exists(os.path.join(out, 'classes.jar')):
                with zipfile.ZipFile(os.path.join(out, 'classes.jar')) as jar:
                    jar.extractall(os.path.join(target, 'classes'))
            if os.path.isdir(os.path.join(out, 'res')):
                adapt_res(os.path.join(out, 'res'))
        with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
            res_dirs.append(os.path.join(out, 'res'))
    return res_dirs, packages


def run_aapt(res_dirs, packages):
    r_dir = os.path.join(target, 'generated-sources/r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-I', framework,
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-J', r_dir,
           '-F', os.path.join(target, 'resources.ap_'),
           '--extra-packages', ':'.join(sorted(set(packages + own_packages))),
           '-S', os.path.join(base, 'src/main/res')]
    for res in res_dirs:
        cmd += ['-S', res]
    subprocess.run(cmd, check=True)


def add_lstar(r_dir):
    """android:lStar (API 31) is not in aapt 1's framework, but androidx.core reads
    R.styleable.ColorStateListItem_android_lStar: its id is appended to that styleable."""
    for root, _, files in os.walk(r_dir):
        for name in files:
            path = os.path.join(root, name)
            with open(path, encoding='utf-8') as f:
                text = f.read()
            m = re.search(r'(int\[\] ColorStateListItem = \{)([^}]*?)(\s*\};)', text)
            if not m:
                continue
            count = len(m.group(2).split(','))
            text = (text[:m.start()] + m.group(1) + m.group(2) + ', 0x01010647' + m.group(3)
                    + '\n        public static final int ColorStateListItem_android_lStar = %d;' % count
                    + text[m.end():])
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text)


def write_test_config():
    out = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src/main/AndroidManifest.xml'))
        f.write('android_merged_resources=%s\n' % os.path.join(base, 'src/main/res'))
        f.write('android_merged_assets=%s\n' % os.path.join(base, 'src/main/assets'))
        f.write('android_custom_package=jp.co.lanvavio.ticketpia\n')


sync_sources()
run_aapt(*unpack_aars())
add_lstar(os.path.join(target, 'generated-sources/r'))
write_test_config()
