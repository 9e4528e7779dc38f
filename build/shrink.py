#!/usr/bin/env python3
"""Compiles; puts each file with errors on build/pending.txt; repeats until the build passes (run from the project root)."""
import os
import re
import subprocess
import sys

PENDING = os.path.join('build', 'pending.txt')


def load():
    with open(PENDING) as f:
        return [line.strip() for line in f if line.strip()]


for _ in range(int(sys.argv[1]) if len(sys.argv) > 1 else 30):
    run = subprocess.run(['mvn', '-o', '-q', '-B', 'compile'], capture_output=True, text=True)
    out = '\n'.join(l for l in (run.stdout + run.stderr).splitlines() if 'e:' in l or '[ERROR]' in l)
    if run.returncode == 0:
        print('compiles; pending', len(load()))
        break
    bad = {('src/main/java/' if m.group(1) == 'src_main_java' else 'stubs/') + m.group(2)
           for m in re.finditer(r'target/src-main/(src_main_java|stubs)/([^\s:\[]+\.(?:kt|java))', out)}
    if not bad:
        sys.exit(run.stdout[-3000:] + run.stderr[-3000:])
    pending = sorted(set(load()) | bad)
    with open(PENDING, 'w') as f:
        f.write('\n'.join(pending) + '\n')
    print('put back', len(bad), 'pending', len(load()), flush=True)
