#!/usr/bin/env python3
"""staged.py APP_SRC OUT: the staged compile's source tree. APP_SRC is the pom's app.src (comma-separated);
each entry under src/main/java is hard-linked into OUT (kotlinc walks no folder symlinks) at the same relative path, so that every Java file's folder
matches its package (kotlinc finds the Java classes Kotlin code uses by folder). Other entries (stubs) are
source roots of their own in the pom. An entry "!path" (a folder or file under a linked folder) is left out
of OUT: the files of a linked folder that do not compile yet."""
import os, shutil, sys
entries, out = sys.argv[1].split(','), sys.argv[2]
shutil.rmtree(out, ignore_errors=True)
os.makedirs(out)
linked = []
for entry in sorted((e.strip() for e in entries if (e.strip() + '/').startswith('src/main/java/')), key=len):
    rel = os.path.relpath(entry, 'src/main/java')
    if any(l == '.' or rel == l or rel.startswith(l + os.sep) for l in linked):
        continue                                  # already inside a linked folder
    dst = out if rel == '.' else os.path.join(out, rel)
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    if os.path.isdir(entry):
        shutil.copytree(entry, dst, copy_function=os.link, dirs_exist_ok=True)
    else:
        os.link(entry, dst)
    linked.append(rel)
left_out = [e.strip()[1:] for e in entries if e.strip().startswith('!')]
for entry in left_out:
    dst = os.path.join(out, os.path.relpath(entry, 'src/main/java'))
    if os.path.isdir(dst):
        shutil.rmtree(dst)
    elif os.path.exists(dst):
        os.remove(dst)
    else:
        sys.exit(f'staged.py: {entry} is not in a linked folder')
print(f'staged.py: {len(left_out)} left out; {len(linked)} source folders and files linked into {out}')
