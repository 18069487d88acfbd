#!/usr/bin/env python3
"""Points the old support-library references of an AAR at their androidx counterparts (what Jetifier does):
the class names in each class file's constant pool, and the view tags in its layouts. Used for
material-dialogs 0.9.6.0 and its materialprogressbar 1.4.2, built on android.support.*; the support library they want
is not served.
Usage: jetify.py AAR_DIR   (rewrites AAR_DIR/classes.jar and AAR_DIR/res/layout*/*.xml in place)"""
import glob, io, os, struct, sys, zipfile

MAP = [
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    ('android/support/v7/widget/LinearLayoutManager', 'androidx/recyclerview/widget/LinearLayoutManager'),
    ('android/support/v7/widget/GridLayoutManager', 'androidx/recyclerview/widget/GridLayoutManager'),
    ('android/support/v7/widget/AppCompat', 'androidx/appcompat/widget/AppCompat'),
    ('android/support/v4/util/', 'androidx/collection/'),
    ('android/support/v4/content/res/', 'androidx/core/content/res/'),
    ('android/support/v4/content/', 'androidx/core/content/'),
    ('android/support/v7/widget/TintTypedArray', 'androidx/appcompat/widget/TintTypedArray'),
    ('android/support/v4/graphics/', 'androidx/core/graphics/'),
    ('android/support/v4/view/animation/', 'androidx/core/view/animation/'),
    ('android/support/annotation/', 'androidx/annotation/'),
]


def remap(text):
    for old, new in MAP:
        text = text.replace(old, new).replace(old.replace('/', '.'), new.replace('/', '.'))
    return text


def rewrite_class(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = remap(data[pos + 3:pos + 3 + length].decode('utf-8', 'surrogatepass')).encode('utf-8', 'surrogatepass')
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + sizes[tag]])
            pos += 1 + sizes[tag]
            if tag in (5, 6):
                i += 1
        i += 1
    out.append(data[pos:])
    return b''.join(out)


def main(aar):
    jar = os.path.join(aar, 'classes.jar')
    src = io.BytesIO(open(jar, 'rb').read())
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(jar, 'w', zipfile.ZIP_DEFLATED) as zout:
        for item in zin.infolist():
            data = zin.read(item)
            zout.writestr(item, rewrite_class(data) if item.filename.endswith('.class') else data)
    for xml in glob.glob(os.path.join(aar, 'res', 'layout*', '*.xml')):
        text = open(xml, encoding='utf-8').read()
        if remap(text) != text:
            open(xml, 'w', encoding='utf-8').write(remap(text))


if __name__ == '__main__':
    main(sys.argv[1])
