#!/usr/bin/env python3
"""Writes build/sources.txt: the first-commit files of src/main/java that compile against stubs/, the generated R
and the other listed files, found by compiling and dropping each file that javac reports, until none is reported.
Run after `mvn generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt`."""
import glob, os, re, subprocess, sys, tempfile

DUPLICATES = {'R.java', 'R$drawable.java', 'R$layout.java', 'R$raw.java'}
files = sorted(f for f in glob.glob('src/main/java/**/*.java', recursive=True)
               if not (f.startswith('src/main/java/im/velnetro/colorful/R') and os.path.basename(f) in DUPLICATES))
cp = open('target/cp.txt').read().strip()
out = tempfile.mkdtemp()
while True:
    with open(os.path.join(out, 'args'), 'w') as a:
        a.write('\n'.join(files + glob.glob('stubs/**/*.java', recursive=True)
                          + glob.glob('target/generated-sources/r/**/*.java', recursive=True)))
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-proc:none', '-d', out,
                        '-cp', cp, '-sourcepath', '', '@' + os.path.join(out, 'args')], capture_output=True, text=True)
    bad = {m for m in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M)}
    if r.returncode == 0:
        break
    if not bad & set(files):
        sys.exit(r.stderr[-3000:])
    files = [f for f in files if f not in bad]
    print(len(files), 'compile so far', file=sys.stderr)
open('build/sources.txt', 'w').write('\n'.join(files) + '\n')
print(len(files), 'files in build/sources.txt')
