#!/usr/bin/env python3
"""Makes R for the app and every library package, and the resources file that Robolectric reads.

The AARs that Maven copied to <target>/aar are unpacked there, their classes merged into
<target>/aar-classes.jar (Maven puts no AAR on a class path). Their resources are copied to <target>/lib-res with the three
rewrites that Debian's aapt v1 needs, then aapt packages them with src/main/res and src/main/assets.
aapt v1 insists that attr be the first type (0x7f01), where the app's numeric ids put anim, with attr at 0x7f04:
aapt gets the two swapped in public.xml, and its output (resources file, binary XML, R) is swapped back.
Usage: resources.py <target dir>
"""
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
SWAP = {0x7f01: 0x7f04, 0x7f04: 0x7f01}


def swap_id(value):
    high = SWAP.get(value >> 16)
    return (high << 16) | (value & 0xffff) if high else value


def swap_word(buf, offset):
    struct.pack_into("<I", buf, offset, swap_id(struct.unpack_from("<I", buf, offset)[0]))


def swap_value(buf, offset):
    # Res_value: size, res0, dataType, data; references and attributes (plain or dynamic) name an id
    if buf[offset + 3] in (1, 2, 7, 8):
        swap_word(buf, offset + 4)


def chunks(buf, start, end):
    while start < end:
        kind, header, size = struct.unpack_from("<HHI", buf, start)
        yield start, kind, header, size
        start += size


def swap_package(buf, start, header, size):
    pool = start + struct.unpack_from("<I", buf, start + 268)[0]
    offsets = pool + struct.unpack_from("<H", buf, pool + 2)[0]
    first, fourth = struct.unpack_from("<I", buf, offsets)[0], struct.unpack_from("<I", buf, offsets + 12)[0]
    struct.pack_into("<I", buf, offsets, fourth)
    struct.pack_into("<I", buf, offsets + 12, first)
    for pos, kind, chunk_header, _ in chunks(buf, start + header, start + size):
        if kind in (0x0201, 0x0202):
            buf[pos + 8] = {1: 4, 4: 1}.get(buf[pos + 8], buf[pos + 8])
        if kind != 0x0201:
            continue
        count, entries = struct.unpack_from("<II", buf, pos + 12)
        for i in range(count):
            offset = struct.unpack_from("<I", buf, pos + chunk_header + 4 * i)[0]
            if offset == 0xffffffff:
                continue
            entry = pos + entries + offset
            entry_size, flags = struct.unpack_from("<HH", buf, entry)
            if not flags & 1:
                swap_value(buf, entry + entry_size)
                continue
            swap_word(buf, entry + 8)
            item = entry + entry_size
            for _ in range(struct.unpack_from("<I", buf, entry + 12)[0]):
                swap_word(buf, item)
                swap_value(buf, item + 4)
                item += 12


def swap_table(buf):
    for pos, kind, header, size in chunks(buf, struct.unpack_from("<H", buf, 2)[0], len(buf)):
        if kind == 0x0200:
            swap_package(buf, pos, header, size)


def swap_xml(buf):
    for pos, kind, header, size in chunks(buf, struct.unpack_from("<H", buf, 2)[0], len(buf)):
        if kind == 0x0180:
            for word in range(pos + header, pos + size, 4):
                swap_word(buf, word)
        elif kind == 0x0102:
            ext = pos + header
            first, stride, count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(count):
                swap_value(buf, ext + first + i * stride + 12)
        elif kind == 0x0104:
            swap_value(buf, pos + header + 4)


def swap_outputs(apk, gen):
    with zipfile.ZipFile(apk) as src, zipfile.ZipFile(apk + ".tmp", "w") as out:
        for info in src.infolist():
            data = bytearray(src.read(info))
            if info.filename == "resources.arsc":
                swap_table(data)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                swap_xml(data)
            out.writestr(info, bytes(data))
    os.replace(apk + ".tmp", apk)
    for root, _, files in os.walk(gen):
        for name in files:
            path = os.path.join(root, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            text = re.sub(r"0x7f0([14])", lambda m: "0x7f0" + ("4" if m.group(1) == "1" else "1"), text)
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)


def rewrite(path, text):
    if os.sep + "values" in path:
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r"<declare-styleable.*?</declare-styleable>",
                      lambda m: re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1",
                                         re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", m.group(0))),
                      text, flags=re.S)
    if os.sep + "layout" in path:
        text = text.replace('"@id/', '"@+id/')
    return text


def copy_res(src, dst, rewrite=rewrite):
    for root, _, files in os.walk(src):
        for name in files:
            path = os.path.join(root, name)
            out = os.path.join(dst, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(path, "rb") as f:
                data = f.read()
            if name.endswith(".xml"):
                data = rewrite(path, data.decode("utf-8")).encode("utf-8")
            with open(out, "wb") as f:
                f.write(data)


def unpack_aars(aar_dir, jar):
    names = set()
    with zipfile.ZipFile(jar + ".tmp", "w") as out:
        for name in sorted(os.listdir(aar_dir)):
            if not name.endswith(".aar"):
                continue
            lib = os.path.join(aar_dir, name[:-4])
            with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
                aar.extractall(lib)
            with zipfile.ZipFile(os.path.join(lib, "classes.jar")) as classes:
                for entry in classes.namelist():
                    if entry.endswith(".class") and entry not in names:
                        names.add(entry)
                        out.writestr(entry, classes.read(entry))
    os.replace(jar + ".tmp", jar)


def main():
    target = sys.argv[1]
    aar_dir = os.path.join(target, "aar")
    jar = os.path.join(target, "aar-classes.jar")
    if not os.path.exists(jar) or any(os.path.getmtime(os.path.join(aar_dir, n)) > os.path.getmtime(jar)
                                      for n in os.listdir(aar_dir) if n.endswith(".aar")):
        unpack_aars(aar_dir, jar)
    lib_res = os.path.join(target, "lib-res")
    gen = os.path.join(target, "generated-sources", "r")
    res_dirs, packages = [], []
    for lib in sorted(os.listdir(aar_dir)):
        if lib.endswith(".aar"):
            continue
        res = os.path.join(aar_dir, lib, "res")
        r_txt = os.path.join(aar_dir, lib, "R.txt")
        has_res = os.path.isdir(res) and any(files for _, _, files in os.walk(res))
        if not has_res and not (os.path.isfile(r_txt) and os.path.getsize(r_txt)):
            continue
        with open(os.path.join(aar_dir, lib, "AndroidManifest.xml"), encoding="utf-8") as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        if has_res:
            copy_res(res, os.path.join(lib_res, lib))
            res_dirs.append(os.path.join(lib_res, lib))
    app_res = os.path.join(target, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    copy_res("src/main/res", app_res, lambda path, text: re.sub(
        r'(<public\s[^>]*id="0x7f0)([14])', lambda m: m.group(1) + ("4" if m.group(2) == "1" else "1"), text))
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen, exist_ok=True)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen, "-M", "src/main/AndroidManifest.xml",
           "-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    cmd += ["-I", FRAMEWORK, "--extra-packages", ":".join(packages), "-F", apk]
    if subprocess.call(cmd):
        sys.exit(1)
    swap_outputs(apk, gen)


if __name__ == "__main__":
    main()
